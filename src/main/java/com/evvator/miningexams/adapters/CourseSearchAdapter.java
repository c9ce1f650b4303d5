/*
 * Supplies autocomplete suggestions for Reseller objects, showing and matching each one by its
 * code. The constructor keeps a separate copy of the starting list in allItems, so each filter run
 * searches the full set rather than the rows currently shown. The text field calls getFilter, and
 * performFiltering builds the matching list off the UI thread. publishResults then swaps the
 * adapter contents, and getView draws each row's code in the Quicksand regular font.
 */
package com.evvator.miningexams.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.model.Reseller;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchAdapter extends ArrayAdapter<Reseller> {

    Context context;
    int layoutResource;
    int textResourceId;
    Typeface font;
    List<Reseller> items, allItems;

    public CourseSearchAdapter(Context context, int layoutResource, int textResourceId, List<Reseller> items) {
        super(context, layoutResource, textResourceId, items);
        this.context = context;
        this.layoutResource = layoutResource;
        this.textResourceId = textResourceId;
        this.items = items;
        // Snapshot of the starting items; clear and add in publishResults change the adapter
        // contents but never this copy.
        this.allItems = new ArrayList<Reseller>(items);
        font= AppUtils.getTypeface(context,"fonts/Quicksand-Regular.ttf");
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Reseller item = items.get(position);
        if(convertView==null){
            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows reuse convertView when one is given; a fresh auto_complete_row is inflated only
            // when there is none to recycle.
            convertView=layoutInflater.inflate(R.layout.auto_complete_row,parent,false);
        }
        if(item!=null){
            TextView name=(TextView)convertView.findViewById(R.id.lbl_name);
            name.setTypeface(font);
            if(name!=null){
                name.setText(item.getCode());
            }
        }
        return convertView;
    }

    Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion puts the reseller's code, not its toString, into the text
            // field.
            return ((Reseller)(resultValue)).getCode();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // Each filter run builds its own list and passes it out as the result.
                List<Reseller> filteredItems = new ArrayList<Reseller>();
                for(Reseller reseller : allItems) {
                    // Case-insensitive substring match: typing "ab" keeps a reseller whose code is
                    // "XAB1", as both sides are lowercased before contains.
                    if(reseller.getCode().toLowerCase().contains(constraint.toString().toLowerCase())){
                        filteredItems.add(reseller);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            }
            else {
                // A null constraint yields empty results with a count of zero.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults resultValue) {
            List<Reseller> filteredList = (ArrayList<Reseller>) resultValue.values;
            if(resultValue != null && resultValue.count > 0) {
                clear();
                for (Reseller reseller : filteredList) {
                    add(reseller);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
