/*
 * Robolectric tests for the generated R class. One test checks that every resource id field
 * resolves to its package-qualified name, and the other loads one resource of each kind and checks
 * its contents. Both tests share the application's context and resources.
 */
package com.lanvinix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Style fields use underscores where resource names use dots, so Theme_App_SplashScreen
        // must resolve to Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // The fields are static, so getInt(null) reads the id, and getResourceName returns it as
        // package:type/entry.
        assertEquals("com.lanvinix.worker:" + type.getSimpleName() + "/" + name, resources.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void eachKindLoads() throws Exception {
    assertEquals("worker", resources.getString(R.string.app_name));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(resources.getDrawable(R.drawable.splashscreen_logo, null));
    try (InputStream font = resources.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // The raw font resource is expected to be empty, so the first read hits end of stream.
      assertEquals(-1, font.read());
    }
    XmlResourceParser parser = resources.getXml(R.xml.secure_store_backup_rules);
    // Skips the document start and any non-element events to reach the root element.
    while (parser.next() != XmlPullParser.START_TAG) {}
    assertEquals("full-backup-content", parser.getName());
    context.setTheme(R.style.Theme_App_SplashScreen);
    TypedArray window = context.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    // Default 0 is returned if the theme lacks windowBackground.
    assertEquals(resources.getColor(R.color.splashscreen_background, null), window.getColor(0, 0));
    assertEquals("worker", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
  }
}
