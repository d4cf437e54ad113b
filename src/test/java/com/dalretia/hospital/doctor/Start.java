/*
 * Runs this class's single test from a main method, so the login screen can be seen without a
 * device: Robolectric renders it offscreen at 360 by 640 pixels into a PNG and prints its texts.
 * NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.dalretia.hospital.doctor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the stand-in backend and the app from its launcher under Robolectric, draws the screen into
 * target/screen.png and prints the texts on it.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.dalretia.hospital.doctor.Start -Dexec.classpathScope=test
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    public static void main(String[] args) {
        // Set before the JUnit run so Robolectric reads it when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed, after any failure traces have been
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        AccountloginActivity login = Robolectric.buildActivity(AccountloginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the bitmap's 360 by 640 size, so measure and
        // layout match the canvas.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap screen = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("backend: " + server.address());
        System.out.println("screen: " + texts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's texts are printed only when one is still showing over the screen.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
