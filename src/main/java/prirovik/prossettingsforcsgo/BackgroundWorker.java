package prirovik.prossettingsforcsgo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a query to one of the backend's PHP pages and hands the response body to the listener on
 * the main thread, or null when the server can't be reached.
 */
public class BackgroundWorker extends AsyncTask<String, Void, String> {

    public interface TaskListener {
        void onTaskCompleted(String result);
    }

    private final TaskListener listener;

    public BackgroundWorker(Context context, TaskListener listener) {
        this.listener = listener;
    }

    //params: choice, url, query
    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[1]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("query=" + URLEncoder.encode(params[2], "UTF-8")).getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            connection.disconnect();
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onTaskCompleted(result);
    }
}
