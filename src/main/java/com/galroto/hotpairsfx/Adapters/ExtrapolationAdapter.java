/*
 * Fills a RecyclerView with one row per ExtrapolationModel, each row as wide as the parent and one
 * eighth of its measured height. onCreateViewHolder stores those sizes in the Height and Width
 * fields before it builds the holder. The holder's constructor reads them to size the label view
 * and the back panel, and shows that panel only below API 20. onBindViewHolder copies the name,
 * backgrounds, label colour and value text from the model at that position. The list is kept by
 * reference, so the caller's changes appear once the adapter is notified.
 */
package com.galroto.hotpairsfx.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Model.ExtrapolationModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;
import com.galroto.hotpairsfx.View.TriangleRectangleLabelView;

import java.util.ArrayList;

public class ExtrapolationAdapter extends RecyclerView.Adapter<ExtrapolationAdapter.PerformersView_holder> {
    Context moContext;
    ArrayList<ExtrapolationModel> moArrayList;
    /**
     * Holds the item from the most recent bind; each onBindViewHolder call overwrites it, so it
     * belongs to no single row.
     */
    ExtrapolationModel mExtrapolationModel;
    /**
     * Set by onCreateViewHolder from the parent's measured size and read by each new holder's
     * constructor, so a row keeps the sizes current when it was created.
     */
    int Height,Width;

    public ExtrapolationAdapter(Context moContext, ArrayList<ExtrapolationModel> moArrayList) {
        this.moContext = moContext;
        this.moArrayList = moArrayList;

    }

    @Override
    public PerformersView_holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_extraframes, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth(), parent.getMeasuredHeight() / 8));
        // Height and Width must be set before the holder is built on the next line, because its
        // constructor reads them; e.g. a 1080 x 1600 parent gives Height 200 and Width 1080.
        Height = parent.getMeasuredHeight() / 8;
        Width = parent.getMeasuredWidth();
        return new PerformersView_holder(v);
    }

    @Override
    public void onBindViewHolder(PerformersView_holder holder, int position) {

        // Any exception, including a NumberFormatException from parsing the value, is printed and
        // swallowed, leaving the rest of this row as it was before the bind.
        try {
            mExtrapolationModel = moArrayList.get(position);
            holder.tape_name.setText(mExtrapolationModel.getTxt_Name());
            holder.tape_name.setBackgroundResource(mExtrapolationModel.getTxt_resID());
            holder.trv_name.setBgColor(mExtrapolationModel.getResID());
            holder.cnt_backprocess.setBackgroundResource(mExtrapolationModel.getBackresID());
            // Only GOLD and USDJPY are parsed and rounded to two decimals; other names show the
            // string exactly as stored, e.g. "1.23456" stays unchanged.
            if (mExtrapolationModel.getTxt_Name().equalsIgnoreCase("GOLD") || mExtrapolationModel.getTxt_Name().equalsIgnoreCase("USDJPY")) {
                // String.format uses the default locale, so "157.456" shows as "157.46" in an
                // English locale; a value that does not parse throws, and the exception is caught
                // below.
                holder.tape_per.setText(String.format("%.2f", Double.parseDouble(mExtrapolationModel.getTxt_Per())));
            } else {
                holder.tape_per.setText(mExtrapolationModel.getTxt_Per());
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now; entries added to it show only after this adapter
        // is notified.
        return moArrayList.size();
    }

    //Subclass to get the reference ids from respective views in Item card
    public class PerformersView_holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tape_name, tape_per;
        ConstraintLayout cnt_process, cnt_backprocess;
        ImageView img_process;
        TriangleRectangleLabelView trv_name;

        public PerformersView_holder(View itemView) {
            super(itemView);
            try {
                //Get reference id
                img_process = itemView.findViewById(R.id.img_process);
                cnt_process = itemView.findViewById(R.id.cnt_process);
                cnt_backprocess = itemView.findViewById(R.id.cnt_backprocess);
                tape_name = itemView.findViewById(R.id.tape_name);
                trv_name = itemView.findViewById(R.id.trv_name);
                tape_per = itemView.findViewById(R.id.tape_per);

                //Utility Class to set the width & height to the layout
                Utils.SetLayoutHeight(trv_name, Height * 100 / 100);
               Utils.SetLayoutWidthHeight(cnt_backprocess, Width * 50 / 100, Height * 83 / 100);

               // The back panel is visible only on API levels below 20 and is removed from layout
               // (GONE) on every newer level.
               if (Build.VERSION.SDK_INT < 20) {
                    cnt_backprocess.setVisibility(View.VISIBLE);
                }else {
                    cnt_backprocess.setVisibility(View.GONE);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }



        }

        @Override
        public void onClick(View v) {

        }

    }



}
