/*
 * Saves a string to the app's private file named "address", off the calling thread when run by a
 * Thread. It takes the activity for openFileOutput and the text to write; the presenter's case 9
 * passes a Gson-serialized list.
 */
package app.address;

import com.bradedex.ichain.ui.address.AddressActivity;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class AddressCacheWriter implements Runnable {
    public final AddressActivity activity;

    public final String content;

    public AddressCacheWriter(AddressActivity addressActivity, String str) {
        this.activity = addressActivity;
        this.content = str;
    }

    // Writes the serialized address list to the app's private "address" file.
    @Override
    public void run() {
        BufferedWriter bufferedWriter = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, so each run replaces the file's contents instead of
            // appending. If opening fails, the writer stays null and finally skips close.
            FileOutputStream openFileOutput = this.activity.openFileOutput("address", 0);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput));
            bufferedWriter.write(this.content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
