package com.dalvodor.ireadbook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The run command (README): starts the stand-in server, launches the manifest's launcher activity
 * under Robolectric, lets it settle, saves a screenshot to target/screen.png and prints the
 * screen's visible text. Not a test: surefire runs it only when named with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity activity = AppDriver.launch(null);
        // Pages load asynchronously, so the screen is drawn only once everything has settled.
        AppDriver.settle();
        View root = AppDriver.root(activity);
        // createBitmap throws on a width or height of 0, so the root must already be laid out;
        // NATIVE graphics mode is what makes the draw produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== target/screen.png ==\n" + AppDriver.visibleText(root));
    }
}
