/*
 * Tests of ItemJsonParser on hand-written JSON. parse zips the two strings into a temporary file
 * as assets and opens it with a new AssetManager through reflection. It then wraps the application
 * in a context that returns that manager. failure returns the cause of the RuntimeException the
 * parse throws. The tests check that an unknown group or type fails the whole parse, that an alias
 * missing from the localized file fails it with a JSONException, and that effects and item order
 * come out as expected.
 */
package com.zalsazo.easyitems.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.zalsazo.easyitems.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemJsonParserTest {

    /**
     * Localized texts: guard_ring has a description and wind_cloak has none.
     */
    private static final String TEXTS = "{\"guard_ring\": {\"desc\": \"d\"}, \"wind_cloak\": {}}";

    /**
     * Parses the two files as the app's assets.
     */
    private static List<Item> parse(String base, String localized) throws Exception {
        // The .apk suffix names a zip file that is removed when the JVM exits.
        File apk = File.createTempFile("items", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Entries sit under assets/, where AssetManager looks for assets in an added path.
            add(zip, "assets/base.json", base);
            add(zip, "assets/localized.json", localized);
        }
        // The constructor and addAssetPath are hidden from the public SDK, so reflection reaches
        // them.
        final AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Only getAssets is overridden. Every other call goes to the application.
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        return new ItemJsonParser(context, "base.json", "localized.json").parse();
    }

    private static void add(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static Throwable failure(String base, String localized) throws Exception {
        try {
            parse(base, localized);
        } catch (RuntimeException e) {
            return e.getCause();
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("parsed");
        return null;
    }

    @Test
    public void unknownGroupOrTypeFailsTheWholeParse() throws Exception {
        // The basics group is valid, yet the unknown extras group still fails the whole parse.
        Throwable group = failure("{\"basics\": {\"armaments\": {\"guard_ring\": {\"cost\": 1, \"order\": 1}}},"
                + " \"extras\": {\"armaments\": {\"wind_cloak\": {\"cost\": 1, \"order\": 1}}}}", TEXTS);
        assertEquals("Unknown item group: extras", group.getMessage());

        Throwable type = failure("{\"basics\": {\"gadgets\": {\"guard_ring\": {\"cost\": 1, \"order\": 1}}}}", TEXTS);
        assertEquals("Unknown item type: gadgets", type.getMessage());
    }

    @Test
    public void itemMissingFromTheLocalizedFileFailsTheParse() throws Exception {
        // chain_vest has no entry in the localized texts.
        Throwable missing = failure("{\"basics\": {\"armaments\": {\"chain_vest\": {\"cost\": 1, \"order\": 1}}}}", TEXTS);
        assertTrue(missing instanceof JSONException);
    }

    @Test
    public void effectsKeepTheirNumberAndItemsFollowTheirOrder() throws Exception {
        // wind_cloak is written first with order 2 and guard_ring second with order 1. The result
        // is sorted by order, so guard_ring comes first.
        List<Item> items = parse("{\"basics\": {\"arcane\": {"
                + "\"wind_cloak\": {\"cost\": 500, \"order\": 2, \"effects\": {\"spell_resist\": \"15%\", \"mana\": 250, \"glow\": 1}},"
                + "\"guard_ring\": {\"cost\": 175, \"order\": 1, \"components\": [], \"part\": [\"wind_cloak\"]}}}}", TEXTS);

        assertEquals("guard_ring", items.get(0).alias);
        assertEquals("[wind_cloak]", items.get(0).part.toString());
        assertEquals("d", items.get(0).description);
        // The JSON keys basics and arcane map to Group.BASIC and Type.ARCANE.
        assertEquals(Item.Group.BASIC, items.get(1).group);
        assertEquals(Item.Type.ARCANE, items.get(1).type);
        // "15%" becomes 15.0 and 250 becomes 250.0, in file order, while glow does not appear in
        // the list.
        assertEquals("[Effect{target=SPELL_RESIST, factor=15.0}, Effect{target=MANA, factor=250.0}]",
                items.get(1).effects.toString());
    }
}
