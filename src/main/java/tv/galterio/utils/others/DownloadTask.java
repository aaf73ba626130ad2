/*
 * Downloads one URL on a background thread into a new .apk file under the app's external Documents
 * directory, and reports progress and the outcome to a DownloadListener. AsyncTask passes the URL
 * to doInBackground, which calls createTempFile (setting path), streams the body in 4096-byte
 * chunks and publishes percentages. onProgressUpdate and onPostExecute then run on the main thread
 * and forward these to the listener. The path field links the background step to the main-thread
 * step, so onCompleted receives the file that doInBackground wrote. Results are the int codes
 * SUCCESS (0) and FAILED (1).
 */
package tv.galterio.utils.others;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.galterio.R;
import tv.galterio.utils.listener.DownloadListener;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    private PowerManager.WakeLock mWakeLock;
    private Context context;
    private DownloadListener mListener;
    private String path;
    /**
     * Result codes returned by doInBackground and compared in onPostExecute; any value other than
     * FAILED is treated as success.
     */
    private int SUCCESS = 0;
    private int FAILED = 1;

    public DownloadTask(Context context, DownloadListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    protected Integer doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument is used; a malformed URL throws into the catch below and
            // yields FAILED.
            URL url = new URL(sUrl[0]);
            // The connection is wrapped by Firebase Performance Monitoring so the request is
            // recorded, and it is still used as a plain HttpURLConnection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return FAILED;

            // this will be useful to display download percentage might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();


            File file;
            // createTempFile also sets path, which onPostExecute later hands to the listener.
            file = createTempFile();
            if (!file.exists()) {
                file.getParentFile().mkdir();
                file.createNewFile();
            }
            output = new FileOutputStream(file.getAbsolutePath());

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            // read returns -1 at end of stream; each chunk is written before the next read.
            while ((count = input.read(data)) != -1) {
                // stop when the task has been cancelled
                if (isCancelled()) {
                    input.close();
                    // The finally block still runs, so the output is closed and the connection is
                    // disconnected on this path too.
                    return FAILED;
                }
                // total is a long, so total * 100 cannot overflow for large files; for example,
                // 2048 of 8192 bytes gives 204800 / 8192 = 25 percent.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception is logged and mapped to FAILED, including I/O errors while creating or
            // writing the file.
            Log.e("Download", String.valueOf(e.getLocalizedMessage()), e);
            return FAILED;
        } finally {
            // Output is closed before input, and a close failure is ignored so that disconnect
            // still runs.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // Reached only when the loop hits end of stream with no cancellation and no exception.
        return SUCCESS;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        Log.i("GalteRio", "Download Progress ::: " + progress[0]);
        mListener.onProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // result is unboxed here so it can be compared with the int FAILED.
        if (result == FAILED) {
            mListener.onError("Downloaded Failed. Try Later");
            Log.i("GalteRio", "Downloaded Failed ");
        } else {
            mListener.onCompleted(path);
            Log.i("GalteRio", "Downloaded SuccessFully ");
        }
    }

    /**
     * Builds a File named app-release.apk in a folder named after the app inside the public
     * Downloads directory and records it in path. It returns null and leaves path untouched when
     * external storage is not mounted. It creates the folder, but not the file itself.
     */
    public File createFileForImage() throws IOException {
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name));
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (!out.exists()) {
                out.mkdirs();
            }
            file = new File(out, "app-release.apk");
            path = file.getAbsolutePath();
        }
        return file;
    }

    public File createTempFile() throws IOException {
        // Each call yields a new unique name with the "galterio" prefix and ".apk" suffix. A null
        // directory falls back to the default temp dir.
        File outputFile = File.createTempFile("galterio", ".apk", context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
        if (!outputFile.exists()) {
            outputFile.createNewFile();
        }
        // Recording the path here is what lets onPostExecute report where the download landed.
        path = outputFile.getAbsolutePath();
        return outputFile;
    }
}
