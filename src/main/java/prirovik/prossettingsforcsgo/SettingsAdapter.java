/*
 * Binds the cards built by SettingsActivity to a card layout inside a RecyclerView. Each
 * DataObject's index decides how its card is drawn. Index 0 is the player header with a circular
 * picture loaded through Glide, and index 6 is the last-updated line with the settings layout
 * hidden. Any other index writes its message strings into the holder's TextViews. The holder
 * collects those TextViews into tvList in the same order as the message array, and visibility is
 * reset at each bind because RecyclerView reuses holders across cards of different kinds.
 */
package prirovik.prossettingsforcsgo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.DataObjectHolder> {
    /**
     * This is the activity's own list; the activity replaces the whole adapter instead of changing
     * this list.
     */
    private ArrayList<DataObject> mDataset;
    /**
     * Used for Glide requests and for looking up drawable resources.
     */
    Context context;

    public SettingsAdapter(ArrayList<DataObject> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }

    //creates the viewholder from card view that is displayed on screen
    @Override
    public SettingsAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_card_view, parent , false);
        return new SettingsAdapter.DataObjectHolder(view);
    }

    //view holder populated with data from dataset using card view example, add to position in this class
    @Override
    public void onBindViewHolder(SettingsAdapter.DataObjectHolder holder, int position) {

        // The branch below is chosen by this index, not by position. With seven cards per row,
        // index 6 sits at positions 6, 13, 20 and so on.
        int index = mDataset.get(position).getmIndex();
        // messages[i] fills tvList[i]. Position 0 is the title, odd positions are setting names,
        // and even positions are their values.
        String[] messages = mDataset.get(position).getAllMessages();

        // A reused view may come from another kind of card: show again what that card hid.
        holder.RL.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);

        try {
            // The loop runs once per TextView slot, so the header and date branches repeat their
            // work for each non-empty slot.
            for (int i = 0; i < holder.tvList.size(); i++) {

                //hide views that have no text
                if (messages[i].isEmpty()) {
                    holder.tvList.get(i).setVisibility(View.GONE);
                } else {

                    if (index == 0) {
                        holder.player_name.setText(messages[0]);

                        // An empty stored name falls back to the bundled default drawable.
                        if (mDataset.get(position).getmImage_url().isEmpty()) {
                            Glide.with(context)
                                    .load(getImage("default_image"))
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(holder.imageView);
                        } else {
                            // The stored name is appended to a fixed image host address, and
                            // circleCropTransform crops the picture to a circle.
                            Glide.with(context)
                                    .load("http://images.example/images/csgo/" + mDataset.get(position).getmImage_url())
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(holder.imageView);
                        }

                    } else if (index == 6){
                        holder.RL.setVisibility(View.GONE);
                        holder.dateView1.setText(mDataset.get(position).getDate());
                    } else {
                        // Ordinary cards hide the picture. Each non-empty slot is made visible
                        // again in case a reused view had hidden it.
                        holder.imageView.setVisibility(View.GONE);
                        //set view according to value in array
                        holder.tvList.get(i).setVisibility(View.VISIBLE);
                        holder.tvList.get(i).setText(messages[i]);
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            //message array shorter than the list of views
        }
    }

    //get the drawable resource id from its name
    public int getImage(String imageName) {

        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        /**
         * Holds 29 views: the title, then each setting name followed by its value, filled in that
         * order by the addAll call below.
         */
        private List<TextView> tvList = new ArrayList<>();
        RelativeLayout RL;
        TextView title, player_name;
        TextView setting1, setting2, setting3, setting4, setting5, setting6, setting7, setting8, setting9, setting10, setting11, setting12, setting13, setting14;
        TextView setting_name1, setting_name2, setting_name3, setting_name4, setting_name5, setting_name6, setting_name7, setting_name8, setting_name9, setting_name10, setting_name11, setting_name12, setting_name13, setting_name14;
        TextView dateView1;
        ImageView imageView;

        //find all views in card view and add the TextViews to tvList, used in onBindViewHolder
        public DataObjectHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            player_name = itemView.findViewById(R.id.playername);
            title = itemView.findViewById(R.id.title);
            setting_name1 = itemView.findViewById(R.id.setting_name1);
            setting_name2 = itemView.findViewById(R.id.setting_name2);
            setting_name3 = itemView.findViewById(R.id.setting_name3);
            setting_name4 = itemView.findViewById(R.id.setting_name4);
            setting_name5 = itemView.findViewById(R.id.setting_name5);
            setting_name6 = itemView.findViewById(R.id.setting_name6);
            setting_name7 = itemView.findViewById(R.id.setting_name7);
            setting_name8 = itemView.findViewById(R.id.setting_name8);
            setting_name9 = itemView.findViewById(R.id.setting_name9);
            setting_name10 = itemView.findViewById(R.id.setting_name10);
            setting_name11 = itemView.findViewById(R.id.setting_name11);
            setting_name12 = itemView.findViewById(R.id.setting_name12);
            setting_name13 = itemView.findViewById(R.id.setting_name13);
            setting_name14 = itemView.findViewById(R.id.setting_name14);
            setting1 = itemView.findViewById(R.id.setting1);
            setting2 = itemView.findViewById(R.id.setting2);
            setting3 = itemView.findViewById(R.id.setting3);
            setting4 = itemView.findViewById(R.id.setting4);
            setting5 = itemView.findViewById(R.id.setting5);
            setting6 = itemView.findViewById(R.id.setting6);
            setting7 = itemView.findViewById(R.id.setting7);
            setting8 = itemView.findViewById(R.id.setting8);
            setting9 = itemView.findViewById(R.id.setting9);
            setting10 = itemView.findViewById(R.id.setting10);
            setting11 = itemView.findViewById(R.id.setting11);
            setting12 = itemView.findViewById(R.id.setting12);
            setting13 = itemView.findViewById(R.id.setting13);
            setting14 = itemView.findViewById(R.id.setting14);
            // This is the layout the date card hides.
            RL = itemView.findViewById(R.id.layout_to_hide);
            dateView1 = itemView.findViewById(R.id.dateView1);

            //add array of TextViews to be set with data from database
            tvList.addAll(Arrays.asList(title, setting_name1, setting1, setting_name2, setting2, setting_name3, setting3, setting_name4, setting4, setting_name5, setting5, setting_name6, setting6, setting_name7, setting7, setting_name8, setting8, setting_name9, setting9, setting_name10, setting10, setting_name11, setting11, setting_name12, setting12, setting_name13, setting13, setting_name14, setting14));
        }
    }
}
