/*
 * Lists the items that can be put in the cart for a test and keeps each row's tick in step with
 * the server's reply. A tap picks the path from the item's selected flag. It sends that path with
 * the item's note, package id and chosen offer through CartAdapter.CartChange. In onDone it shows
 * the server message, sets the flag and redraws every row. Offer picks are stored in chosenOffers
 * as the spinner reports them and restored when a row is rebound.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.R;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The courses and packages that unlock a test, each with a tick showing whether it is in the cart
 * and, when it has offers, a spinner to pick one. The list's first slot is null and is drawn as the
 * header. Tapping an unticked row adds it to the cart (Cart/addToCart, the chosen offer's refId as
 * isOneDay) and ticks it; tapping a ticked row removes it (Cart/applyCoupon) and unticks it. The row
 * is ticked here, not through the dialog's cart listener, which finds an item by id alone and so
 * would tick the course when its package has the same id.
 */
public class TestPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private ArrayList<CartItem> packages;
    /** The offer picked on each row, so a rebound row shows the same pick. */
    private HashMap<CartItem, Integer> chosenOffers = new HashMap<>();
    private Typeface regularFont, lightFont;

    /**
     * getItemViewType maps a null entry to TYPE_HEADER and any other entry to TYPE_ITEM.
     */
    private final int TYPE_ITEM = 0, TYPE_HEADER = 1;

    public TestPackageAdapter(Activity activity, ArrayList<CartItem> packages, RecyclerView recyclerView) {
        this.activity = activity;
        this.packages = packages;
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        lightFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf");
    }

    class PackageHolder extends RecyclerView.ViewHolder {

        CheckBox selected;
        TextView amount;
        Spinner offers;

        PackageHolder(View itemView) {
            super(itemView);
            selected = (CheckBox) itemView.findViewById(R.id.cb_package);
            selected.setTypeface(regularFont);
            amount = (TextView) itemView.findViewById(R.id.tv_amount);
            amount.setTypeface(lightFont);
            offers = (Spinner) itemView.findViewById(R.id.sp_offers);
            // Besides user picks, a Spinner reports its position after a new adapter is set, so a
            // row with offers can get an entry of 0 without a tap.
            offers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Skips a row being removed (position -1) and the null header slot.
                    if (getAdapterPosition() >= 0 && packages.get(getAdapterPosition()) != null) {
                        chosenOffers.put(packages.get(getAdapterPosition()), pos);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0 && packages.get(getAdapterPosition()) != null) {
                        CartItem item = packages.get(getAdapterPosition());
                        // The flag decides the direction: a ticked item is removed and any other
                        // item is added.
                        if (item.getSelected()) {
                            // Removal sends no offer.
                            changeCart(item, "Cart/applyCoupon", null);
                        } else {
                            // An offerless row has had its spinner adapter cleared, so this is -1
                            // and the offer goes as null. With offers [A, B] and B shown, it is 1
                            // and B's refId is sent.
                            int offer = offers.getSelectedItemPosition();
                            changeCart(item, "Cart/addToCart", offer < 0 ? null : item.getOffers().get(offer).getRefId());
                        }
                    }
                }
            });
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        TextView header;

        HeaderHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.tv_header);
            header.setTypeface(lightFont);
        }
    }

    /**
     * item and path are final because the callback uses them. The tick changes only inside onDone.
     * Cart/addToCart sets selected to true and any other path sets it to false, then the whole
     * list redraws so each checkbox follows its flag.
     */
    private void changeCart(final CartItem item, final String path, String isOneDay) {
        new CartAdapter.CartChange(activity) {
            @Override
            void onDone(CartResponse result) {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                item.setSelected(path.equals("Cart/addToCart"));
                notifyDataSetChanged();
            }
        }.send(path, item.getNote(), item.getPackageId(), isOneDay);
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return packages.get(position) == null ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PackageHolder) {
            CartItem item = packages.get(position);
            PackageHolder packageHolder = (PackageHolder) holder;
            packageHolder.selected.setText(item.getPackageName());
            // The checkbox is set from the item's selected flag on every bind, so a rebound row
            // shows the flag, not what the box last displayed.
            packageHolder.selected.setChecked(item.getSelected());
            // Courses come without an amount; their price is in the offers.
            if (item.getAmount() == null || item.getAmount().equals("")) {
                packageHolder.amount.setVisibility(View.GONE);
            } else {
                packageHolder.amount.setVisibility(View.VISIBLE);
                packageHolder.amount.setText(activity.getString(R.string.Rs) + " " + item.getAmount());
            }
            // getOffers must not be null for any item row.
            if (item.getOffers().isEmpty()) {
                packageHolder.offers.setVisibility(View.GONE);
                // Clearing the adapter makes getSelectedItemPosition return -1, which the click
                // turns into a null offer.
                packageHolder.offers.setAdapter(null);
            } else {
                ArrayList<String> options = new ArrayList<>();
                for (int i = 0; i < item.getOffers().size(); i++) {
                    // Each label is the offer's refName, a dash, the Rs string and the amount,
                    // with no space between the last two.
                    options.add(item.getOffers().get(i).getRefName() + " - " + activity.getString(R.string.Rs)
                            + item.getOffers().get(i).getAmount());
                }
                packageHolder.offers.setVisibility(View.VISIBLE);
                // A fresh adapter puts the spinner back on its first entry, so the saved pick is
                // reapplied below.
                packageHolder.offers.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options));
                // chosenOffers finds the item as CartItem's equals and hashCode see it.
                if (chosenOffers.containsKey(item)) {
                    packageHolder.offers.setSelection(chosenOffers.get(item));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The header slot gets its own layout; every other entry gets a package row.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.test_package_header, parent, false));
        }
        return new PackageHolder(inflater.inflate(R.layout.test_package_item, parent, false));
    }
}
