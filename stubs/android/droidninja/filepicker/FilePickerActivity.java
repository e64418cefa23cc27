// Stand-in for droidninja FilePicker (com.droidninja:filepicker, not served by Maven Central): picks
// files and photos and hands back their Uris the way the app reads them.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the files of the shared folders (Download and Documents for documents; Pictures, DCIM and
 * Download for photos) whose extension fits, with those already attached ticked; "Done" answers
 * RESULT_OK with the ticked files' Uris, at most the given count.
 */
public class FilePickerActivity extends Activity {
    static final String EXTRA_PHOTOS = "photos";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_EXTENSIONS = "extensions";

    private static final String[] PHOTO_TYPES = {"jpg", "jpeg", "png"};

    private final ArrayList<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        // The camera extra is never read, so no camera entry appears, unlike the library's photo
        // picker.
        boolean photos = getIntent().getBooleanExtra(EXTRA_PHOTOS, false);
        setTitle(photos ? "Select photos" : "Select files");

        ArrayList<String> extensions = new ArrayList<>();
        if (photos) {
            for (String type : PHOTO_TYPES) extensions.add(type);
        } else {
            ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
            if (given != null) extensions.addAll(given);
        }
        String[] folders = photos
                ? new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS}
                : new String[]{Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS};
        for (String folder : folders) {
            collect(Environment.getExternalStoragePublicDirectory(folder), extensions);
        }

        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<Uri> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (int i = 0; i < files.size(); i++) {
                if (selected.contains(Uri.fromFile(files.get(i)))) listView.setItemChecked(i, true);
            }
        }
        if (files.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(photos ? "No photos found" : "No files found");
            root.addView(empty);
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishWithSelection(photos));
        root.addView(done);
        setContentView(root);
    }

    private void collect(File dir, ArrayList<String> extensions) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, extensions);
            } else {
                String name = child.getName();
                int dot = name.lastIndexOf('.');
                String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
                if (extensions.contains(extension) && !files.contains(child)) files.add(child);
            }
        }
    }

    private void finishWithSelection(boolean photos) {
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        ArrayList<Uri> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) picked.add(Uri.fromFile(files.get(i)));
        }
        if (picked.size() > maxCount) {
            Toast.makeText(this, "Cannot select more than " + maxCount + " items", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(photos ? "SELECTED_PHOTOS" : "SELECTED_DOCS", picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
