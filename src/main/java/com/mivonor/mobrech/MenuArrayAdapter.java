/*
 * Backs the dashboard's menu grid, showing each title as a centered gray TextView with its icon
 * drawn above the text.
 */
package com.mivonor.mobrech;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MenuArrayAdapter extends ArrayAdapter<String> {

    private final int[] icons;

    public MenuArrayAdapter(Activity activity, String[] titles, int[] icons) {
        // The resource id 0 is unused because getView builds its own TextView instead of inflating
        // a layout.
        super(activity, 0, titles);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only a new one gets gravity, padding and colour, which
        // every cell shares.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 16, 8, 16);
            cell.setTextColor(Color.DKGRAY);
        }
        cell.setText(getItem(position));
        // icons is indexed by the same position as titles, so it needs at least as many entries as
        // there are titles.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return cell;
    }
}
