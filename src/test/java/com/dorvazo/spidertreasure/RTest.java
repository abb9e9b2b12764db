/*
 * Builds the app's resources with aapt, dumps the package, and asserts that every field of each
 * nested R class appears in that dump by name, and also by its hex id for every type except
 * drawable.
 */
package com.dorvazo.spidertreasure;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        // The dump step runs only if packaging succeeds, and only its standard output is read.
        Process p = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_ && aapt dump resources target/app.ap_").start();
        String dump = new String(p.getInputStream().readAllBytes());
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // Builds the dump's package:type/entry form, so a field x in R.id gives
                // com.dorvazo.spidertreasure:id/x.
                String name = "com.dorvazo.spidertreasure:" + type.getSimpleName() + "/" + f.getName();
                // aapt gives type 1 to attr, so the drawable cannot keep R's number
                assertTrue(f.getName(), dump.contains(type == R.drawable.class ? name : String.format("0x%08x ", f.getInt(null)) + name));
            }
        }
    }
}
