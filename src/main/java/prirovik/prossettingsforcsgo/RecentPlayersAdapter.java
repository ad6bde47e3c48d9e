/*
 * Feeds the recently-viewed row on the home screen: each RecentPlayersStore becomes a card with
 * the player name, the team in italics and a circle-cropped photo loaded through Glide. The list
 * and context passed in by MainActivity are kept as references, so the RecyclerView always reads
 * the caller's list and must be told of any change to it. A tap on a card sets the player and team
 * on a StoreInfo and opens SettingsActivity from the stored context.
 */
package prirovik.prossettingsforcsgo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecentPlayersAdapter extends RecyclerView.Adapter<RecentPlayersAdapter.PlayerViewHolder> {

    public static int sCorner = 15;
    public static int sMargin = 4;
    public static String sColor = "#FFFFFF";
    public static int sBorder = 10;


    /**
     * Caches the views of one inflated card so onBindViewHolder does not search for them again;
     * the click listener is set once here and survives recycling.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        TextView titleView;
        TextView dateView;
        ImageView imageView;
        public View view;


        PlayerViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            cv = itemView.findViewById(R.id.cv);
            titleView = itemView.findViewById(R.id.title);
            dateView = itemView.findViewById(R.id.date);
            imageView = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position when tapped, so after recycling the
                    // click follows the player now bound to this card.
                    int adapterPosition = getAdapterPosition();
                    String playerName = recentPlayersList.get(adapterPosition).player;
                    String teamName = recentPlayersList.get(adapterPosition).team;
                    //store player and her team to object
                    StoreInfo storeInfo = new StoreInfo();
                    storeInfo.setPlayer(playerName);
                    storeInfo.setTeam(teamName);

                    //start settings activity
                    Intent intent = new Intent(context, SettingsActivity.class);
                    // Required when the stored context is not an Activity, because such a start
                    // needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });
        }
    }

    List<RecentPlayersStore> recentPlayersList;
    Context context;

    RecentPlayersAdapter(List<RecentPlayersStore> recentPlayersList, Context context){
        this.recentPlayersList = recentPlayersList;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View cv = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item, viewGroup, false);
        return new PlayerViewHolder(cv);
    }


    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // The name fills titleView and the team fills dateView, in italics.
        holder.titleView.setText(recentPlayersList.get(position).player);
        holder.dateView.setText(recentPlayersList.get(position).team);
        holder.dateView.setTypeface(null, Typeface.ITALIC);
        // image view with url, or the default drawable when none is set
       if (recentPlayersList.get(position).image_url.isEmpty()){
           Glide.with(context)
                   .load(getImage("default_image"))
                   .apply(RequestOptions.circleCropTransform())
                   .into(holder.imageView);
       } else {
           Glide.with(context)
                   .load("http://images.example/images/csgo/" + recentPlayersList.get(position).image_url)
                   .apply(RequestOptions.circleCropTransform())
                   .into(holder.imageView);
       }
    }
    /**
     * Turns a drawable name into its resource id for this package, or 0 if no drawable has that
     * name.
     */
    public int getImage(String imageName) {

        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        // Counts the list directly; MainActivity attaches this adapter only when the list has
        // rows.
        return recentPlayersList.size();
    }


}
