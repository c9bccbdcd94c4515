/*
 * Main screen activity. On create it wires its three buttons, saves the display's pixel size to
 * the "MY_PREF" preferences under SCREEN_WIDTH and SCREEN_HEIGHT, and asks the Firebase database
 * once for the published version. A non-null version is handed to VersionCheckListener together
 * with this activity. A back press is caught and turned into a yes-or-no exit dialog.
 */
package kitty.apps.kitty.clock.live.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.clock.wallpaper.handlers.AdConstants;
import app.clock.wallpaper.handlers.DialogCancelFinishListener;
import app.clock.wallpaper.handlers.DialogCloseListener;
import app.clock.wallpaper.handlers.DialogDismissListener;
import app.clock.wallpaper.handlers.VersionCheckListener;

/**
 * Main screen: opens the ready-made clocks, the customise hub and the privacy page. It stores the
 * screen size that the wallpaper scales its layers to.
 */
public class ClockWallpaperMainActivity extends Activity implements View.OnClickListener {

    /**
     * The running app's version name, taken from AdConstants when the activity is constructed.
     */
    public String currentVersion = AdConstants.VERSION_NAME;
    public DisplayMetrics displayMetrics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnPredefined).setOnClickListener(this);
        findViewById(R.id.btnCustomise).setOnClickListener(this);
        findViewById(R.id.btnPrivacy).setOnClickListener(this);

        // The default display's metrics give its width and height in pixels; for example, a 1080
        // by 2340 display stores SCREEN_WIDTH 1080 and SCREEN_HEIGHT 2340.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // apply() writes the two ints without blocking, and each create overwrites the previous
        // values.
        getSharedPreferences("MY_PREF", MODE_PRIVATE).edit()
                .putInt("SCREEN_WIDTH", displayMetrics.widthPixels)
                .putInt("SCREEN_HEIGHT", displayMetrics.heightPixels)
                .apply();

        // The published version; a missing value or an error shows nothing.
        FirebaseDatabase.getInstance().getReference("kittyclocklivewallpaper/version")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String version = snapshot.getValue(String.class);
                        if (version != null) {
                            // A fresh listener is made for each result; the version comparison and
                            // any dialog are decided there, not here.
                            new VersionCheckListener(ClockWallpaperMainActivity.this).onResult(version);
                        }
                    }

                    // A cancelled read is ignored, so no update prompt appears.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnPredefined:
                startActivity(new Intent(this, ClockWallpaperPredefinedWallpapers.class));
                break;
            case R.id.btnCustomise:
                startActivity(new Intent(this, ClockWallpaperCustomiseWallpaper.class));
                break;
            case R.id.btnPrivacy:
                startActivity(new Intent(this, ClockWallpaperPrivacyPolicyActivity.class));
                break;
        }
    }

    /**
     * Has one OK button, handled by DialogCloseListener, and no other choice.
     */
    public void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.update_available)
                .setPositiveButton(R.string.ok, new DialogCloseListener(this))
                .show();
    }

    // Back asks before leaving: yes closes the app, no keeps this screen.
    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press. The default back behaviour is never called
        // here, so leaving happens only through the yes button.
        Dialog exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        // Both handlers receive the activity and this dialog; yes ends the activity and no only
        // dismisses the dialog, as MainScreenTest checks.
        exitDialog.findViewById(R.id.btnExitYes).setOnClickListener(new DialogCancelFinishListener(this, exitDialog));
        exitDialog.findViewById(R.id.btnExitNo).setOnClickListener(new DialogDismissListener(this, exitDialog));
        exitDialog.show();
    }
}
