#!/usr/bin/env bash
# bash run.sh test               builds the app and runs every test against the portal stand-in
# bash run.sh start MOBILE PIN   logs in through the launcher in Robolectric and prints the screen that opens
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update && apt-get install -y aapt android-framework-res
fi
if [ ! -f stubs/keystore.p12 ]; then
    keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 -dname CN=portal.example \
        -ext SAN=dns:rechargeapi.example,dns:api.recharge.example,dns:portal.example \
        -keystore stubs/keystore.p12 -storetype PKCS12 -storepass stubpass -keypass stubpass
fi

log=$(mktemp)
java stubs/PortalStub.java stubs/portal-data.txt stubs/keystore.p12 stubpass >"$log" 2>&1 &
stub=$!
trap 'kill $stub 2>/dev/null || true; rm -f "$log"' EXIT
until grep -q listening "$log"; do
    kill -0 $stub 2>/dev/null || { cat "$log"; echo "the portal stand-in did not start"; exit 1; }
    sleep 0.5
done

case "${1:-test}" in
    test) mvn -B test ;;
    start) mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dmobile="$2" -Dpin="$3" ;;
    *) echo "usage: bash run.sh test | bash run.sh start MOBILE PIN"; exit 2 ;;
esac
