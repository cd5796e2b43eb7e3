/*
 * Runs the app once without a device and reports what it shows. main() runs the start test through
 * JUnit, prints any failure traces, and exits with 0 on success or 1 otherwise. The test resolves
 * the launcher activity through the package manager and builds it with that intent at a 1920x1080
 * dp configuration. It prints the toolbar title and each tab, then renders the decor view into a
 * PNG file. Native graphics mode is what makes the drawing produce real pixels.
 */
package app.torleno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.appcenter.AppCenter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn test-compile exec:exec@run` launches the manifest's launcher activity in
 * Robolectric, prints the toolbar title and the tabs, and saves target/run.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp")
public class RunApp {
    public static void main(String[] args) {
        // runClasses gathers failures into the result instead of throwing, so they have to be
        // printed here.
        org.junit.runner.Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code reports the outcome to whatever process started main.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Blocks App Center network requests before the app starts up.
        AppCenter.setNetworkRequestsAllowed(false);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is loaded by name from the launcher intent, so the run follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs posted work, so the title and tabs are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            System.out.println("Tab " + i + ": '" + tab.getText() + "'" + (tab.getIcon() != null ? " with icon" : ""));
        }

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/run.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/run.png");
    }
}
