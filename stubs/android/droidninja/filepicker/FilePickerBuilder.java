// Stand-in for droidninja FilePicker (com.droidninja:filepicker, not served by Maven Central): picks
// files and photos and hands back their Uris the way the app reads them.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Opens {@link FilePickerActivity}. Documents answer request code 234 with the picked Uris under
 * "SELECTED_DOCS", photos answer 233 under "SELECTED_PHOTOS".
 */
public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;

    private int maxCount = Integer.MAX_VALUE;
    private ArrayList<Uri> selectedFiles = new ArrayList<>();
    private int theme = 0;
    private boolean cameraSupport = false;
    private final ArrayList<String> extensions = new ArrayList<>();

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        // Ignored; the picker here lists every match in one flat list, where the library can group
        // photos by folder.
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean enable) {
        if (enable) {
            for (String type : new String[]{"pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt"}) {
                extensions.add(type);
            }
        }
        return this;
    }

    public FilePickerBuilder addFileSupport(String title, String[] fileTypes, int drawable) {
        // Only the extensions are kept; the library also uses the title and drawable for that file
        // type's tab and icon.
        for (String type : fileTypes) {
            extensions.add(type);
        }
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        cameraSupport = enable;
        return this;
    }

    public void pickFile(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext(), false), REQUEST_CODE_DOC);
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(intent(activity, false), REQUEST_CODE_DOC);
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext(), true), REQUEST_CODE_PHOTO);
    }

    public void pickPhoto(Activity activity) {
        activity.startActivityForResult(intent(activity, true), REQUEST_CODE_PHOTO);
    }

    private Intent intent(Context context, boolean photos) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_PHOTOS, photos);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putParcelableArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles);
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        intent.putExtra(FilePickerActivity.EXTRA_CAMERA, cameraSupport);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_EXTENSIONS,
                photos ? new ArrayList<String>() : extensions);
        return intent;
    }
}
