/*
 * Collects a feedback title, type, details and an optional picture, and submits them through a
 * presenter. Text watchers recolor the submit button as both fields become valid, and the spinner
 * maps each label index to the value at the same index. Tapping the picture area either previews
 * the current picture or checks permissions and opens the gallery. A picked file is accepted only
 * by its png, jpg or jpeg ending; it is shown with Glide and passed to uploadImage, and the path
 * later given to showPicture is the one sent with submitFeedback. On success the activity sets
 * RESULT_OK and finishes.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.SquareLinearLayout;
import com.bumptech.glide.Glide;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.PathUtils;
import com.obrovan.test.ImagePreviewDialogFragment;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.SpinnerTextAdapter;
import com.obrovan.test.ViewUtils;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 添加意见反馈
 */
public class AddFeedbackActivity extends BaseActivity implements FeedbackView, View.OnClickListener {
    protected EditText taskTitleText;
    protected EditText detailsText;
    protected Spinner feedbackTypeSpinner;
    protected ImageView feedbackPicture;
    protected ImageView feedbackPictureClear;
    protected RelativeLayout submitBtn;
    protected SquareLinearLayout feedbackPictureContainer;

    /**
     * Parallel arrays read from resources in onCreate: the label at an index is shown and the
     * value at the same index is sent. The values array must be at least as long as the labels
     * array, or onItemSelected indexes past its end.
     */
    protected String[] feedbackTypeLabels;
    protected String[] feedbackTypeValues;
    /**
     * Set to the first value in setupTypeSpinner, so it is non-null by the time any submit can
     * happen.
     */
    private String feedbackType;
    private FeedbackPresenter feedbackPresenter;

    /**
     * File URI of the picked picture. While it is non-null, tapping the picture area opens a
     * preview instead of the gallery.
     */
    private Uri customImageUri;
    /**
     * A temporary image file to delete after a successful submit; a picked gallery image belongs
     * to the user and is never stored here.
     */
    private File fileImageUri;
    /**
     * Path sent with submitFeedback. It is set only by showPicture and reset to "" on clear, and
     * stays null until one of those runs.
     */
    private String imagePath;

    /**
     * Valid only when both fields are non-empty, the title has at most 25 characters and the
     * details at most 100. For example, a 26-character title returns false. The same check colors
     * the button and gates the submit click.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(taskTitleText.getText())) {
            return false;
        } else if (TextUtils.isEmpty(detailsText.getText())) {
            return false;
        } else if (taskTitleText.getText().length() > 25) {
            return false;
        } else if (detailsText.getText().length() > 100) {
            return false;
        }
        return true;
    }

    /**
     * Only changes the button color; the button stays clickable, and onClick repeats the validity
     * check.
     */
    private void refreshSubmitState() {
        if (isInputValid()) {
            submitBtn.setBackgroundColor(KeyboardUtils.getHighlightColor(this));
        } else {
            submitBtn.setBackgroundColor(ContextCompat.getColor(this, ColorIds.buttonDisabled));
        }
    }

    /**
     * One instance is attached to each field, and every edit re-evaluates both fields.
     */
    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    }

    /**
     * Request code 100 is matched in onRequestPermissionsResult. If every permission is already
     * held, the gallery opens at once.
     */
    private void checkPermissionsAndPick() {
        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionCheckUtil.checkPermissions(AddFeedbackActivity.this, permissions)) {
            pickImage();
        } else {
            PermissionCheckUtil.requestPermissions(AddFeedbackActivity.this, permissions, 100);
        }
    }

    private void setupTypeSpinner() {
        ArrayAdapter<String> adapter = new SpinnerTextAdapter(this, android.R.layout.simple_spinner_item, java.util.Arrays.asList(feedbackTypeLabels));
        adapter.setDropDownViewResource(LayoutRes.spinnerDropDownItem);
        feedbackTypeSpinner.setAdapter(adapter);
        feedbackTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view can be null, which instanceof rejects, so only the color step
                // is skipped.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(AddFeedbackActivity.this, ColorIds.textPrimary));
                }
                feedbackType = feedbackTypeValues[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Passing false selects without animation. feedbackType is then assigned directly so that
        // a value exists before the listener's first callback.
        feedbackTypeSpinner.setSelection(0, false);
        feedbackType = feedbackTypeValues[0];
    }

    /**
     * Receives the click event emitted by RxView and ignores it. The throws clause fits RxJava's
     * Consumer, so the method can be passed as a method reference.
     */
    private void openPreviewOrPick(Object o) throws Exception {
        if (customImageUri != null) {
            ImagePreviewDialogFragment previewDialogFragment = ImagePreviewDialogFragment.newInstanceWithUri(customImageUri);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(previewDialogFragment, "pic_preview");
            // Allowing state loss avoids an IllegalStateException when the click lands after state
            // is saved; the dialog may then not survive a restore.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            checkPermissionsAndPick();
        }
    }

    /**
     * Its parameters match DialogInterface.OnClickListener, so it can be passed as the dialog's
     * positive button. It opens this app's system details page in a new task, kept out of history
     * and recents.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * Does nothing when no file is held or the file is already gone.
     */
    private void deleteTempFile() {
        if (fileImageUri != null && fileImageUri.exists()) {
            fileImageUri.delete();
        }
    }

    /**
     * Request code 1 is matched in onActivityResult.
     */
    private void pickImage() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(galleryIntent, 1);
    }

    @Override
    public void showPicture(String path) {
        // The image view is not touched here because Glide already loaded the picture in
        // onActivityResult.
        imagePath = path;
        ViewUtils.setVisible(feedbackPictureClear, true);
    }

    @Override
    public void clearPicture() {
        // Clearing both the path and the URI makes the next tap on the picture area open the
        // gallery again.
        imagePath = "";
        customImageUri = null;
        feedbackPicture.setImageResource(DrawableIds.picturePlaceholder);
        ViewUtils.setVisible(feedbackPictureClear, false);
    }

    @Override
    public void onSubmitSuccess() {
        // The file is deleted on a separate thread so file I/O stays off the main thread.
        // RESULT_OK is what makes OpinionFeedbackActivity reload its list for request 1.
        new Thread(this::deleteTempFile).start();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any non-OK result is ignored.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 1:
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                String url = uri.toString();
                if (TextUtils.isEmpty(url)) return;

                // The string is replaced with PathUtils.getPath's result for the same URI. The
                // ending test is case-sensitive, so a path ending in "JPG" or "webp" gets the
                // toast.
                url = PathUtils.getPath(this, data.getData());
                if (!TextUtils.isEmpty(url) && (url.endsWith("png") || url.endsWith("jpg") || url.endsWith("jpeg"))) {
                    customImageUri = Uri.fromFile(new File(url));
                    // A gallery pick leaves no temporary file, so nothing is queued for deletion
                    // after submit.
                    fileImageUri = null;

                    // Glide loads the original content URI string, not the resolved file path.
                    Glide.with(this).load(uri.toString()).into(feedbackPicture);
                    // The upload starts right after picking; imagePath stays unchanged until
                    // showPicture is called.
                    feedbackPresenter.uploadImage(url);
                } else {
                    ToastUtils.show(StringRes.invalidImageToast, this);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.addFeedbackBack) {
            finish();
        } else if (v.getId() == IdRes.submitButton) {
            if (isInputValid()) {
                // imagePath is null or "" when no picture has been attached.
                feedbackPresenter.submitFeedback(taskTitleText.getText().toString(), feedbackType, detailsText.getText().toString(), imagePath);
            }
        } else if (v.getId() == IdRes.clearPictureButton) {
            // Performs the same reset as clearPicture.
            imagePath = "";
            customImageUri = null;
            feedbackPicture.setImageResource(DrawableIds.picturePlaceholder);
            ViewUtils.setVisible(feedbackPictureClear, false);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAddFeedback);

        // Both arrays must be loaded before setupTypeSpinner runs.
        feedbackTypeLabels = getResources().getStringArray(ArrayRes.feedbackTypeLabels);
        feedbackTypeValues = getResources().getStringArray(ArrayRes.feedbackTypeValues);

        taskTitleText = (EditText) findViewById(IdRes.feedbackTitleInput);
        feedbackTypeSpinner = (Spinner) findViewById(IdRes.feedbackTypeSpinner);
        detailsText = (EditText) findViewById(IdRes.feedbackDetailsInput);
        feedbackPictureContainer = (SquareLinearLayout) findViewById(IdRes.pictureContainer);
        feedbackPicture = (ImageView) findViewById(IdRes.feedbackPicture);
        feedbackPictureClear = (ImageView) findViewById(IdRes.clearPictureButton);
        submitBtn = (RelativeLayout) findViewById(IdRes.submitButton);

        findViewById(IdRes.addFeedbackBack).setOnClickListener(this);
        findViewById(IdRes.submitButton).setOnClickListener(this);
        findViewById(IdRes.clearPictureButton).setOnClickListener(this);

        feedbackPresenter = new FeedbackPresenter2(this, this);
        // Every lifecycle callback below is forwarded to the presenter. Teardown calls go before
        // super and startup calls after it.
        feedbackPresenter.onCreate(savedInstanceState);

        taskTitleText.addTextChangedListener(new InputWatcher());
        detailsText.addTextChangedListener(new InputWatcher());
        setupTypeSpinner();
        // throttleFirst passes only the first click in each 1000 ms window, so a double tap cannot
        // open two pickers or previews.
        RxView.clicks(feedbackPictureContainer)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::openPreviewOrPick);
    }

    @Override
    public void onDestroy() {
        feedbackPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        feedbackPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) return;
        // Every result must be granted. An empty grantResults array leaves granted true, so the
        // gallery opens.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            pickImage();
        } else {
            // On denial, offers a shortcut to the app's settings page; Cancel just closes the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StringRes.permissionDeniedMessage);
            builder.setPositiveButton(StringRes.goToSettings, this::openAppSettings);
            builder.setNegativeButton(StringRes.cancel, null);
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        feedbackPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        feedbackPresenter.onStart();
    }

    @Override
    public void onStop() {
        feedbackPresenter.onStop();
        super.onStop();
    }
}
