/*
 * Launches the app's home screen in a Robolectric test under native graphics, prints what it shows
 * and draws it into a PNG. AppRun provides the backend object and the launched MainActivity. The
 * test reads the drawer's expandable adapter and three heading-and-list pairs. It then waits
 * through AppRun.until until every laid-out card has an image, and only then draws the window's
 * decor view into a bitmap.
 */
package prirovik.prossettingsforcsgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendStub;

/**
 * The app's start: starts the backend stand-in, points the http proxy at it, launches DatabaseSync as Android would, ends on the home screen it opens, prints
 * what that screen shows and saves a picture of it as target/home.png. Run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = AppRun.backend();
        MainActivity home = AppRun.launch();

        System.out.println("== " + home.getSupportActionBar().getTitle());
        // The drawer is an ExpandableListView; each group and child is printed through its
        // toString.
        ExpandableListAdapter drawer = ((ExpandableListView) home.findViewById(R.id.navList)).getExpandableListAdapter();
        System.out.println("Drawer (" + home.getString(R.string.teams) + "):");
        for (int g = 0; g < drawer.getGroupCount(); g++) {
            System.out.println("  " + drawer.getGroup(g));
            for (int c = 0; c < drawer.getChildrenCount(g); c++) {
                System.out.println("    - " + drawer.getChild(g, c));
            }
        }
        // Each pair is the heading TextView id, then the RecyclerView it labels.
        int[][] rows = {{R.id.textView, R.id.rv}, {R.id.textView2, R.id.rv2}, {R.id.textView3, R.id.rv3}};
        for (int[] row : rows) {
            RecyclerView rv = home.findViewById(row[1]);
            System.out.println("Row \"" + ((TextView) home.findViewById(row[0])).getText() + "\":");
            RecyclerView.Adapter adapter = rv.getAdapter();
            // A list whose adapter is null prints only its heading.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // A fresh holder is created and bound for each position, so every item up to
                // getItemCount is printed, including items not laid out on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                System.out.println("  [" + ((TextView) holder.itemView.findViewById(R.id.title)).getText()
                        + " / " + ((TextView) holder.itemView.findViewById(R.id.date)).getText() + "]");
            }
        }

        // Glide loads the pictures on its own threads: wait until every card on screen shows one.
        AppRun.until(() -> {
            // Unlike the printing loop, this checks only attached child views: a list of 10 items
            // with 3 visible checks just those 3.
            for (int id : new int[] {R.id.rv, R.id.rv2, R.id.rv3}) {
                RecyclerView rv = home.findViewById(id);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (((ImageView) rv.getChildAt(i).findViewById(R.id.image)).getDrawable() == null) {
                        // False tells AppRun.until that at least one card still has no drawable.
                        return false;
                    }
                }
            }
            return true;
        });
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, at 4 bytes per pixel.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the home screen: target/home.png");
        backend.stop();
    }
}
