/*
 * Holds app-wide constants and two small helpers: preference keys, SMS message templates, endpoint
 * templates for the recharge portal and for a plan lookup service, and two matching tables of
 * provider names and logo drawables. Endpoint and message strings carry angle-bracket tokens such
 * as <mob>, <pin> or <amt> in place of per-request values, so each token has to be replaced before
 * a template is used. A few fields are static but not final: the default and recharge credentials,
 * both provider tables and the banner list. Any code can change them, and every reader sees the
 * change. The helpers join strings with commas and compare dotted version numbers.
 */
package com.mivonor.mobrech;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Not final, unlike most fields here, so it can be reassigned at run time and all later
     * readers see the new value.
     */
    public static String DEFAULT_PIN = "1234";
    public static final String PACKAGE_NAME = "com.mivonor.mobrech";

    public static final String FOLDER_NAME = "Free2Pay";

    public static final String UN_PREFERENCE = "un_name";

    public static final String UT_PREFERENCE = "ut_type";


    /**
     * Each string is the key a setting is stored under, not the setting itself. Renaming a key
     * leaves values saved under the old key unreachable.
     */
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    public static final String PINYESNO_PREFERENCE = "pin_yesno";
    public static final String PINSECURITY_PREFERENCE = "pin_security";
    public static final String REMEMBER_PREFERENCE = "rememberme";

    public static final String PAYMENTSMS_PREFERENCE = "paysms";
    /**
     * Four tokens to fill: <child> for the recipient, <dt> for the date, <amnt> for the balance
     * and <amt> for the payment. The two amount tokens are different strings, so replacing <amt>
     * leaves <amnt> untouched.
     */
    public static final String PAYMENTSMS_STRING = "Dear <child>, Your Balance on Date <dt> is Rs.<amnt>. Thank you for your Payment of Rs.<amt>";

    public static final String PURCHASESMS_PREFERENCE = "pursms";
    public static final String PURCHASESMS_STRING = "Dear <child>, Your Balance on Date <dt> is Rs.<amnt>. Thank you for your Purchase of Rs.<amt>";

    public static final String OUTSTANDINGSMS_PREFERENCE = "outsms";
    /**
     * Uses <parent> where the payment and purchase templates end with <amt>, so it needs a
     * different set of substitutions.
     */
    public static final String OUTSTANDINGSMS_STRING = "Dear <child>, Your Oustanding Balance on Date <dt> is Rs.<amnt>. From <parent>";

    public static final String FASTRECHARGE_PREFERENCE = "fastrech";

    public static final String UpdateApp_PREFERENCE = "yesno";


    public static final String MPLAN_PREFERENCE = "mplanpref";

    /**
     * Mutable like DEFAULT_PIN. Code that reads these values gets whatever was last assigned.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "1234567890";
    public static String RECHARGE_REQUEST_PIN = "1234";

    /**
     * Credentials travel as query parameters. <mob> and <pin> must be replaced with already
     * URL-safe text, because the template adds no encoding.
     */
    public static final String LOGIN_URL = "https://portal.example/ReCharge/AndroidApi.asmx/Authentication?MobileNo=<mob>&PinNo=<pin>";


    public static final String BANNER_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";

    /**
     * Ends with a slash, so an image file name is appended directly with no separator.
     */
    public static final String BANNERDOWNLOAD_URL_PARAMETERS = "https://portal.example/Recharge/uploadimages/";

    public static final String CREATEUSER_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/CreateUser?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentMobileNo=<pmob>&UserName=<uname>&UserMobileNo=<umob>";

    /**
     * Same endpoint as CHILDTREE_URL_PARAMETERS, but UserId and UserMobileNo are sent empty
     * instead of being filled from <uid> and <umob>.
     */
    public static final String GETCHILD_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";

    public static final String DASHBOARDDETAILSURL = "https://portal.example/ReCharge/AndroidApi.asmx/TodayRechrageSummary?&MobileNo=<mob>&PinNo=<pin>";

    public static final String CHILDTREE_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";

    /**
     * <cmd> selects the report kind. FOS_Statements below is this template with Cmd fixed to
     * FosStatement.
     */
    public static final String Reports = "https://portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";

    public static final String FOS_Statements = "https://portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";

    public static final String BANKDETAIL_URL = "https://portal.example/Recharge/AndroidApi.asmx/GetMyBankDetail?MobileNo=<mob>&PinNo=<pin>";

    /**
     * The plain collection call sends AdvanceCommision. The transfer variant below swaps it for
     * Flat, and the partial variant sends both as AdvCommission and Flat plus a
     * PartialBalanceTransfer amount.
     */
    public static final String COLLECTION_URL = "https://portal.example/ReCharge/AndroidApi.asmx/PaymentCollection?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&AdvanceCommision=<advcomm>&Amounts=<amt>&Remarks=<rmk>";

    public static final String COLLECTIONWITHTFR_URL = "https://portal.example/ReCharge/AndroidApi.asmx/PaymentCollectionWithTransfer?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&Flat=<flt>&Amounts=<amt>&Remarks=<rmk>";

    /**
     * Only this variant needs <prtamt>. A caller moving between variants must also add or drop
     * <advcomm> and <flt> as each template requires.
     */
    public static final String COLLECTIONWITHTFRPARTIAL_URL = "https://portal.example/Recharge/AndroidApi.asmx/PaymentCollectionWithPartialTransfer?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&AdvCommission=<advcomm>&Flat=<flt>&Amounts=<amt>&PartialBalanceTransfer=<prtamt>&Remarks=<rmk>";

    /**
     * Holds 94 entries, the same count as allProviderArrayImages. Entry i here and drawable i
     * there appear to describe the same provider, so an insertion or removal must be mirrored at
     * the same position in both arrays.
     */
    public static String [] allProviderArray = {
            "AirtelDTH",
            "DishTV",
            "SunDirect",
            "TataSky",
            "VideoconD2H",
            "Vodafone",
            "Idea",
            "Airtel",
            "BSNL",
            "RelianceJio",
            "MTNL",
            "BajajFinserv",
            "HomeCredit",
            "CapitalFinance",
            "Fastag",
            "RajkotTrafficPoliceChallan",
            "PGVCL",
            "PaschimGujaratVijCompanyLtd",
            "PaschimGujaratVijCompanyLimited",
            "MadhyaGujaratVijCompanyLimited",
            "DakshinGujaratVijCompanyLimited",
            "UttarGujaratVijCompanyLimited",
            "TorrentPower",
            "BSESRajdhaniPowerLimitedDelhi",
            "BSESYamunaPowerLimitedDelhi",
            "northdelhipowerlimited",
            "SouthernPowerDistributionCompanyofTelanganaLimited",
            "BrihanMumbaiElectricSupplyandTransportUndertaking",
            "SouthernpowerDistributionCompanyLtdofAndhraPradesh",
            "MadhyaPradeshMadhyaKshetraVidyutVitaranCompany",
            "MSEDCLimited",
            "NoidaPowerCompanyLimited",
            "MadhyaPradeshPaschimKshetraVidyutVitaran",
            "CalcuttaElectricitySupplyLtd",
            "ChhattisgarhStateElectricityBoard",
            "IndiaPowerCorporationLimited",
            "BangaloreElectricitySupplyCompany",
            "RAssamPowerDistributionCompanyLtd",
            "AssamPowerDistributionCompanyLtd",
            "BharatpurElectricityServicesLtd",
            "BikanerElectricitySupplyLimited",
            "ChamundeshwariElectricitySupplyCorpLtd",
            "DamanandDiuElectricityDepartment",
            "DakshinHaryanaBijliVitranNigam",
            "DNHPowerDistributionCompanyLimited",
            "EasternPowerDistributionCompanyofAndhraPradeshLimited",
            "GulbargaElectricitySupplyCompanyLimited",
            "HubliElectricitySupplyCompanyLtd",
            "JamshedpurUtilitiesandServicesCompanyLimited",
            "JaipurandAjmerViyutVitranNigam",
            "JodhpurVidyutVitranNigamLtd",
            "JharkhandBijliVitranNigamLimited",
            "KotaElectricityDistributionLtd",
            "MadhyaPradeshPoorvKshetraVidyutVitaranCompanyLimited-Jabalpur",
            "MeghalayaPowerDistributionCorporationLtd",
            "NorthBiharPowerDistributionCompanyLtd",
            "ODISHADiscoms",
            "PunjabStatePowerCorporationLtd",
            "AdaniElectricityMumbaiLimited",
            "RajasthanVidyutVitranNigamLimited",
            "SouthBiharPowerDistributionCompanyLtd",
            "SNDLNagpur",
            "TripuraStateElectricityCorporationLtd",
            "TamilNaduElectricityBoard",
            "TPAjmerDistributionLtd",
            "TataPowerMumbai",
            "UttarHaryanaBijliVitranNigam",
            "UttarakhandPowerCorporationLimited",
            "UttarPradeshPowerCorpLtd-URBAN",
            "UttarPradeshPowerCorpLtd-RURAL",
            "WestBengalStateElectricity",
            "ADANIGAS",
            "MahanagarGasLimited",
            "IndraprastGas",
            "GujaratGascompanyLimited",
            "HaryanaCitygas",
            "SitiEnergyGas",
            "BharatGas",
            "TripuraNaturalGasCompanyLtd",
            "SabarmatiGasLimited",
            "UniqueCentralPipedGasesPvtLtd",
            "VadodaraGasLimited",
            "AavantikaGasLtd",
            "LnTFinancialServices",
            "IDFCFirstBankLtd",
            "HDFCBank-Fastag",
            "BankOfBaroda-Fastag",
            "ICICIBankFastag",
            "IndusladBankFASTag",
            "EquitasFASTagRecharge",
            "KotakMahindraBank-Fastag",
            "IDFCFIRSTBank-FasTag",
            "IndianHighwaysManagementCompanyLtdFASTag",
            "playcode"
    };

    /**
     * Ordered to match allProviderArray by position. Several drawables repeat because more than
     * one provider name shares a logo.
     */
    public static Integer [] allProviderArrayImages = {
            R.drawable.airtel_dth,
            R.drawable.dishtv_dth,
            R.drawable.sun_dth,
            R.drawable.tatasky_dth,
            R.drawable.videocon_dth,
            R.drawable.vodafon_rgh,
            R.drawable.idea_logo,
            R.drawable.airtel_rgh,
            R.drawable.bsnl_rgh,
            R.drawable.rel_jio,
            R.drawable.mtnl_logo,
            R.drawable.bajaj,
            R.drawable.homefirst,
            R.drawable.capitalfinance,
            R.drawable.fastag,
            R.drawable.trafficrajkot,
            R.drawable.paschimgujvij,
            R.drawable.paschimgujvij,
            R.drawable.paschimgujvij,
            R.drawable.madhyagujvij,
            R.drawable.dgvcl,
            R.drawable.uttargujvij,
            R.drawable.torrent,
            R.drawable.bsesrajdhani,
            R.drawable.bsesyamuna,
            R.drawable.ndpl,
            R.drawable.southernpower,
            R.drawable.bestele,
            R.drawable.southernpower,
            R.drawable.madhyaele,
            R.drawable.msedc,
            R.drawable.noida,
            R.drawable.madhyaele,
            R.drawable.cesce,
            R.drawable.chattis,
            R.drawable.indiapower,
            R.drawable.bescom,
            R.drawable.apdcl,
            R.drawable.apdcl,
            R.drawable.cesce,
            R.drawable.cesce,
            R.drawable.cesce,
            R.drawable.ddl,
            R.drawable.dhbvn,
            R.drawable.dnhpdcl,
            R.drawable.apepdcl,
            R.drawable.gescom,
            R.drawable.hescom,
            R.drawable.jamshedpur,
            R.drawable.avvnl,
            R.drawable.jovvnl,
            R.drawable.jbvnl,
            R.drawable.kedl,
            R.drawable.madhyaele,
            R.drawable.megapower,
            R.drawable.northbihar,
            R.drawable.odisha,
            R.drawable.pspcl,
            R.drawable.adani,
            R.drawable.rajele,
            R.drawable.southernpower,
            R.drawable.sndl,
            R.drawable.tsecl,
            R.drawable.tneb,
            R.drawable.tpadl,
            R.drawable.tatapower,
            R.drawable.uhbvn,
            R.drawable.upcl,
            R.drawable.uppcl,
            R.drawable.uppcl,
            R.drawable.wbsedcl,
            R.drawable.adani,
            R.drawable.mgas,
            R.drawable.igl,
            R.drawable.ggas,
            R.drawable.hcg,
            R.drawable.sitigas,
            R.drawable.bharatgas,
            R.drawable.tngcl,
            R.drawable.sabarmatigas,
            R.drawable.ucpgl,
            R.drawable.vadogas,
            R.drawable.avantikagas,
            R.drawable.lnt,
            R.drawable.idfcfirst,
            R.drawable.fthdfc,
            R.drawable.ftbob,
            R.drawable.fticici,
            R.drawable.ftindusind,
            R.drawable.ftequitas,
            R.drawable.ftkotak,
            R.drawable.ftidfc,
            R.drawable.ftindusind,
            R.drawable.gpay
    };

    /**
     * The Url parameter is itself a list of key=value pairs joined by %7C, the percent-encoded
     * vertical bar. <mobi> fills tel and <optr> fills operator.
     */
    public static final String DTH_INFO_URL = "https://plans.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String ELECTRICITY_INFO_URL = "https://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String GAS_INFO_URL = "https://plans.example/MPLAN/Services/API.asmx/GAS_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * Uses <opt> for the operator, not <optr> as the three templates above do, so the substitution
     * step must target this token.
     */
    public static final String BSNLPOSTPAID_INFO_URL = "https://plans.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<opt>";

    /**
     * Same text as BSNLPOSTPAID_INFO_URL, including the BSNL path and the <opt> token.
     */
    public static final String BHARATGAS_INFO_URL = "https://plans.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<opt>";

    /**
     * The policy number goes into the tel slot through <polno>. The trailing mob key is sent with
     * no value.
     */
    public static final String INSURANCE_INFO_URL = "https://plans.example/MPLAN/Services/API.asmx/LIC_Plan?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<polno>%7Coperator=<optr>%7Cmob=";

    /**
     * Needs only the operator. The customer-specific DTH lookup is DTH_INFO_URL.
     */
    public static final String DTH_PLANSIMPLE_URL = "https://plans.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String ROFFER_URL = "https://plans.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * Takes a circle through the <cirl> token under the key cricle, spelled as the service
     * receives it, plus the operator.
     */
    public static final String SIMPLE_PLAN_URL = "https://plans.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";

    public static final String CREDIT_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/MyTopUp?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String DEBIT_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/MydownLinePayment?MobileNo=<mobile_number>&PinNo=<pinnumber>";

    public static final String AdminUpiDetails_URL = "https://portal.example/ReCharge/UpiPaymentRequestApi.asmx/AdminUpiDetails?MobileNo=<mobile_number>&PinNo=<pinno>";

    /**
     * Sends the transfer id as transferID. The ViaRefNo variant below reuses the <transferID>
     * token, but the server receives it as refNo.
     */
    public static final String LOADBALANCEANDOID_Url = "https://portal.example/ReCharge/UpiPaymentRequestApi.asmx/LoadBalanceFromAdmin?MobileNo=<mobile_number>&PinNo=<pinno>&transferID=<transferID>&paidAmount=<paidAmount>&userRemark=<userRemark>";

    public static final String LoadBalanceFromAdminViaRefNo_Url = "https://portal.example/ReCharge/UpiPaymentRequestApi.asmx/LoadBalanceFromAdminViaRefNo?MobileNo=<mobile_number>&PinNo=<pinno>&refNo=<transferID>&paidAmount=<paidAmount>&userRemark=<userRemark>";

    public static final String PaymentRequestList_URL = "https://portal.example/ReCharge/AndroidApi.asmx/PaymentRequestList?&MobileNo=<MobileNo>&PinNo=<PinNo>";

    public static final String getminamount_URL = "https://portal.example/ReCharge/UpiPaymentRequestApi.asmx/MinimumAcceptAmount?MobileNo=<MobileNo>&PinNo=<PinNo>";

    public static final String APPNAME_URL = "Free2Pay";

    public static final String PAYREQLIST_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/ChiledPaymentRequestList?MobileNo=<mob>&PinNo=<pin>&StartDate=<dt1>&EndDate=<dt2>";
    /**
     * Carries both the requested and the approved amount, plus a separate balance transfer amount
     * in <btamt>. <st> sets ProcessStatus.
     */
    public static final String PAYPARTIALTFR_URL_PARAMETERS = "https://portal.example/Recharge/AndroidApi.asmx/PaymentRequestProcessNew?MobileNo=<mob>&PinNo=<pin>&PaymentReqId=<pid>&ProcessStatus=<st>&RequestAmount=<ramt>&ApproveAmount=<appamt>&BalanceTransferAmount=<btamt>&CreatedBy=<cby>";


    public static final String REFUND_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/RefundReport?MobileNo=<mobile_number>&PinNo=<pinnumber>";

    public static final String CREDITLIST_URL = "https://portal.example/ReCharge/AndroidApi.asmx/CreditList?MobileNo=<mob>&PinNo=<pin>";
    public static final String DEBITLIST_URL = "https://portal.example/ReCharge/AndroidApi.asmx/DebitList?MobileNo=<mob>&PinNo=<pin>";
    public static final String BALANCE_URL = "https://portal.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";

    public static final String SEARCHSTATUS_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/Inquiry?MobileNo=<mob>&PinNo=<pin>&SearchMobileNo=<smob>";

    public static final String PAYREQLISTMY_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/PaymentRequestList?MobileNo=<mob>&PinNo=<pin>";

    public static final String COMMISION_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mob>&PinNo=<pin>";

    /**
     * Ends at the query separator with no parameters, so the caller appends the whole query
     * string.
     */
    public static final String COMPLAINTLIST_URL = "https://portal.example/ReCharge/AndroidApi.asmx/UserwiseComplain?";

    public static final String COMMISIONDATE_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mob>&PinNo=<pin>&Date=<dt1>";

    public static final String GETSTATE_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/statelist?MobileNo=<mobile_number>&PinNo=<pinnumber>";

    public static final String GETCITY_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/citylist?MobileNo=<mobile_number>&PinNo=<pinnumber>&StateId=<stid>";

    public static final String GETMYPROFILE_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>";

    public static final String UPDATEMYPROFILE_URL_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/UpdateUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>&UserName=<usrnm>&PhoneNo=<usrmob>&FirstName=<usrfirstnm>&LastName=<usrlastnm>&Email=<email>&PinNumber=<usrpin>&Address=<usraddress>&CompanyName=<usrcompany>&AddharNo=<usraadhaar>&PanNo=<usrpan>&GSTNo=<usrgst>&StateId=<stid>&CityId=<ctid>";

    public static final String DTH_PAYMENT_REQUEST_URL = "https://portal.example/ReCharge/APIAndroid.aspx";
    /**
     * Begins with "?", so it is concatenated straight onto DTH_PAYMENT_REQUEST_URL, which has
     * none. Example: the base followed by "?Mob=...&pin=...&Cmd=...".
     */
    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
    /**
     * Same as the line above plus ServiceId. Only one of the two is appended to the base.
     */
    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";


    /**
     * Here the base already ends in "?" and the parameters below lack it. Base plus parameters
     * gives exactly one separator.
     */
    public static final String RECHARGE_REQUEST_URL = "https://portal.example/ReCharge/APIs.aspx?";
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";

    /**
     * Differs from LASTTRANSACTION_PARAMETERS only in PageSize: 10 here, 25 there.
     */
    public static final String LASTTRANSACTION_PARAMETERS5 = "https://portal.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo=<mob>&PinNo=<pin>&PageSize=10";

    public static final String LASTTRANSACTION_PARAMETERS = "https://portal.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo=<mob>&PinNo=<pin>&PageSize=25";

    public static final String OFFER_URL = "https://portal.example/ReCharge/AndroidApi.asmx/OfferList?MobileNo=<mob>&PinNo=<pin>";

    /**
     * No trailing slash, so any path appended to these bases must start with "/".
     */
    public static final String OFFER_IMAGE_URL = "https://portal.example/Recharge";
    public static final String OFFER_SUBMIT_URL = "https://portal.example/ReCharge/AndroidApi.asmx";

    public static final String OUTSTANDINGBALANCE_URL = "https://portal.example/Recharge/AndroidApi.asmx/OutstadingBalance?MobileNo=<mob>&PinNo=<pin>";


    /**
     * Cid is left empty, while GETCOMMBYCID_URL calls the same endpoint with Cid filled from
     * <cid>.
     */
    public static final String OUTSTANDINGDOWNLINE_URL = "https://portal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingList?MobileNo=<mob>&PinNo=<pin>&Cid=";

    public static final String OUTSTANDINGSTATEMENT_URL = "https://portal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingStatement?MobileNo=<mob>&PinNo=<pin>&Cid=<cid>&StartDate=<sdt>&EndDate=<edt>";

    /**
     * CrDr (<cd>) marks the entry as credit or debit, and <adcm> carries the advance commission.
     */
    public static final String ADDOUTSTANDING_URL = "https://portal.example/Recharge/AndroidApi.asmx/AddOutstanding?MobileNo=<mob>&PinNo=<pin>&RequestedMoNo=<rmo>&AdvanceCommision=<adcm>&Amount=<amt>&CrDr=<cd>&Remark=<rmk>";

    public static final String MYOUTSTANDINGSTATEMENT_URL = "https://portal.example/Recharge/AndroidApi.asmx/GetMyOutstandingStatement?MobileNo=<mob>&PinNo=<pin>&Pid=<pid>&StartDate=<sdt>&EndDate=<edt>";

    /**
     * Needs both sides of the relationship, id and username for parent and child, in addition to
     * amount, CrDr and remark.
     */
    public static final String ADJUSTOUTSTANDING_URL = "https://portal.example/Recharge/AndroidApi.asmx/OutstadingAdjustment?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentUsername=<pnm>&ChildId=<cid>&ChildUsername=<cnm>&Amount=<amt>&CrDr=<cd>&Remark=<rmk>";

    public static final String EDITCOMMISSION_URL = "https://portal.example/Recharge/AndroidApi.asmx/UpdateOutstandingCommission?MobileNo=<mob>&PinNo=<pin>&CId=<cid>&AdvanceCommision=<comm>";

    public static final String GETCOMMBYCID_URL = "https://portal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingList?MobileNo=<mob>&PinNo=<pin>&Cid=<cid>";

    /**
     * <mob> is written right after the fixed digits 91 in the phone parameter. <msg> is inserted
     * as-is and must already be URL-encoded text.
     */
    public static final String Whatsapp_Api = "https://api.whatsapp.com/send?phone=91<mob>&text=<msg>";

    /**
     * Phone number is fixed. Only the message text is substituted.
     */
    public static final String Complaint_Whatsapp_Api = "https://api.whatsapp.com/send?phone=910000000000&text=<msg>";

    public static final String SHARE_URL = "https://play.google.com/store/apps/details?id=com.free2pay.mobrech&hl=en";

    /**
     * <mobno> is a path segment, not a query value.
     */
    public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>";

    /**
     * Shared, mutable list with no synchronization of its own. Code that fills it while another
     * thread reads it must coordinate access itself.
     */
    public static List<BannerBean> bannerlist = new ArrayList<>();

    /**
     * Joins the non-empty elements with commas, skipping null and "" entries so no empty fields or
     * stray commas appear. Example: {null, "a", "", "b"} gives "a,b", and an array with only empty
     * entries gives "". A null array throws NullPointerException at keywords.length.
     */
    public static String arrayToString(String[] keywords) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < keywords.length; i++) {
            // An empty builder means no element has been written yet. The first kept element goes
            // in without a leading comma, and later ones are prefixed with ",".
            if (result.length() == 0) {
                if (keywords[i] == null || keywords[i].equals("")) {
                } else {
                    result.append(keywords[i]);
                }
            } else {
                if (keywords[i] == null || keywords[i].equals("")) {
                } else {
                    result.append("," + keywords[i]);
                }
            }
        }
        return result.toString();
    }

    /**
     * Splits on literal dots, with the dot escaped because split takes a regex. Parts are compared
     * numerically left to right, and the result of the first differing part is returned. Example:
     * "1.2" vs "1.10" compares 2 with 10 and returns a negative value, although "1.2" sorts after
     * "1.10" as text.
     */
    public static int compareVersions(String first, String second) {
        String[] a = first.split("\\."), b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as 0, so "1.0" and "1" compare equal. A part that is not a
            // plain integer, such as "0-beta" or the empty string from "", makes parseInt throw
            // NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        // Reached only when every position matched, including any zero padding.
        return 0;
    }

}
