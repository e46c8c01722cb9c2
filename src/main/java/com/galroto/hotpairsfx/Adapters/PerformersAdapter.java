/*
 * Draws a RecyclerView of performance rows, each one tenth of the parent's height. In each row a
 * bar's width shows a percentage within a range that the item's Sel_Value picks.
 * onCreateViewHolder records the parent width in Width, and onBindViewHolder uses it to size the
 * bar and the value text. The value's colour comes from comparing it with the entry at the same
 * position in a second, older list when that list is non-empty. Both lists are held by reference.
 */
package com.galroto.hotpairsfx.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.hotpairsfx.Model.PerformersModel;
import com.galroto.hotpairsfx.R;
import com.galroto.hotpairsfx.Utils.Utils;

import java.util.ArrayList;

public class PerformersAdapter extends RecyclerView.Adapter<PerformersAdapter.PerformersView_holder> {
    Context moContext;
    ArrayList<PerformersModel> moArrayList;
    /**
     * Earlier values, matched to moArrayList by position; if this is null or empty, every value is
     * compared with 0.
     */
    ArrayList<PerformersModel> moArrayList_old;
    PerformersModel mPerformersModel;
    int Width;

    public PerformersAdapter(Context moContext, ArrayList<PerformersModel> moArrayList, ArrayList<PerformersModel> moArrayList_old) {
        this.moContext = moContext;
        this.moArrayList = moArrayList;
        this.moArrayList_old = moArrayList_old;
    }

    @Override
    public PerformersView_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_frames, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth(), parent.getMeasuredHeight() / 10));
        // Width is shared by all rows and read by every later bind, so it reflects the parent
        // width at the most recent holder creation.
        Width = parent.getMeasuredWidth();
        return new PerformersView_holder(v);
    }

    @Override
    public void onBindViewHolder(PerformersView_holder holder, int position) {

        try {


            mPerformersModel = moArrayList.get(position);
            double old_per = 0;
            // When this list is non-empty it must be at least as long as moArrayList; a shorter
            // one throws IndexOutOfBoundsException here, which is caught below before any view of
            // the row is set.
            if (moArrayList_old != null && moArrayList_old.size() != 0) {
                old_per = Double.parseDouble( moArrayList_old.get(position).getTxt_Per());
            }
            double per = Double.parseDouble(mPerformersModel.getTxt_Per());
            holder.tape_name.setText(mPerformersModel.getTxt_Name());
            // Separate copy for display and bar width; "per" keeps the raw value for the colour comparison
            double display_per = Double.parseDouble(mPerformersModel.getTxt_Per());
            // A zero value becomes 0.01, so it shows "0.01%" and its daily bar is 541 of 1080
            // pixels, just right of the 540 centre.
            if (display_per == 0){
                display_per = 0.01;
            }
            // The %,.2f pattern adds grouping and two decimals in the default locale, e.g. 1234.5
            // shows as "1,234.50%".
            holder.tape_per.setText( String.format("%,.2f", display_per) + "%" );
            int result = 0;

            // A null Sel_Value, or any value other than D, W or M, leaves result at 0, so the bar
            // gets zero width.
            if (mPerformersModel.getSel_Value() != null) {
                if (mPerformersModel.getSel_Value().equalsIgnoreCase("D")) {
                    //Daily +-3%
                    if (display_per < -3) {
                        display_per = -3;
                    } else if (display_per > 3) {
                        display_per = 3;
                    }

                    display_per = display_per + 3;
                    display_per = display_per * 100;
                    int per_value = (int) display_per;
                    result = Width * per_value / 600;
                } else if (mPerformersModel.getSel_Value().equalsIgnoreCase("W")) {
                    //Weekly +-5%
                    if (display_per < -5) {
                        display_per = -5;
                    } else if (display_per > 5) {
                        display_per = 5;
                    }

                    display_per = display_per + 5;
                    display_per = display_per * 100;
                    int per_value = (int) display_per;
                    result = Width * per_value / 1000;
                } else if (mPerformersModel.getSel_Value().equalsIgnoreCase("M")) {
                    //Monthly +-7%
                    if (display_per < -7) {
                        display_per = -7;
                    } else if (display_per > 7) {
                        display_per = 7;
                    }
                    display_per = display_per + 7;
                    display_per = display_per * 100;
                    int per_value = (int) display_per;
                    result = Width * per_value / 1400;
                }

            }



            //Utility Class to set the width & height to the layout
            Utils.SetLayoutWidth(holder.img_process, result);
            // The value text takes 12% of Width, e.g. 129 pixels out of 1080.
            Utils.SetLayoutWidth(holder.tape_per, Width * 12 / 100);
            holder.img_process.setBackgroundResource(mPerformersModel.getResID());
            if (Utils.isTablet(moContext)) {
                // This cast requires the background resource to be a GradientDrawable; otherwise
                // the exception is caught below and the colour step after it is skipped.
                GradientDrawable drawable = (GradientDrawable) holder.img_process.getBackground();
                drawable.setCornerRadius(10f);
                holder.img_process.setBackground(drawable);

            }

            // With no old list, a 0 value equals old_per and shows light blue even though it reads
            // "0.01%"; positive values turn green and negative ones red.
            if (per > old_per){
                holder.tape_per.setTextColor(moContext.getResources().getColor(R.color.icgreen));
            } else if (per < old_per){
                holder.tape_per.setTextColor(moContext.getResources().getColor(R.color.icred));
            } else if (per == old_per){
                holder.tape_per.setTextColor(moContext.getResources().getColor(R.color.textcolorlightblue));
            }
            Log.e("processvalue", "get : "+ mPerformersModel.getProcessValue());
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
        // Only moArrayList is counted; the old list does not change the number of rows.
        return moArrayList.size();
    }

    //Subclass to get the reference ids from respective views in Item card
    public class PerformersView_holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tape_name, tape_per;
        ConstraintLayout cnt_process;
        ImageView img_process;

        public PerformersView_holder(View itemView) {
            super(itemView);
            try {
                //Get reference id
                img_process = itemView.findViewById(R.id.img_process);
                cnt_process = itemView.findViewById(R.id.cnt_process);
                tape_name = itemView.findViewById(R.id.tape_name);
                tape_per = itemView.findViewById(R.id.tape_per);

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
