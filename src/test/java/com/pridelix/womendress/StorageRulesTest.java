/*
 * Checks MainActivity.getFilePathFromUri on file URIs, content URIs from an unknown provider and
 * document URIs. Also checks that FileHelper.createImageFile needs mounted external storage and
 * writes into Framee/tmp beside a .nomedia file.
 */
package com.pridelix.womendress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    @Test
    public void filePathFromFileContentAndExternalStorageDocumentUris() {
        Context context = RuntimeEnvironment.getApplication();
        // The %20 escape is decoded into a space.
        assertEquals("/sdcard/a b.jpg", MainActivity.getFilePathFromUri(context, Uri.parse("file:///sdcard/a%20b.jpg")));
        // An authority with no provider gives null rather than an exception.
        assertNull(MainActivity.getFilePathFromUri(context, Uri.parse("content://no.such.provider/images/1")));

        // DocumentsContract recognises a document URI only when its authority belongs to a
        // provider answering PROVIDER_INTERFACE, so both authorities are registered for that
        // intent.
        for (String authority : new String[] {"com.android.externalstorage.documents",
                "com.android.providers.downloads.documents"}) {
            ResolveInfo provider = new ResolveInfo();
            provider.providerInfo = new ProviderInfo();
            provider.providerInfo.authority = authority;
            provider.providerInfo.packageName = authority;
            provider.providerInfo.name = "DocumentsProvider";
            shadowOf(context.getPackageManager())
                    .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        }
        // Document ID "primary:DCIM/a.jpg": the primary volume maps to the external storage
        // directory, followed by the rest of the ID.
        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fa.jpg");
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/a.jpg",
                MainActivity.getFilePathFromUri(context, doc));
        // a download whose document ID is not a number gives no path
        assertNull(MainActivity.getFilePathFromUri(context,
                Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A%2Fsdcard%2Fa.jpg")));
    }

    @Test
    public void imageFileNeedsMountedStorageAndLandsInFrameeTmpWithNomedia() throws IOException {
        // Before storage is set to mounted, creation must throw IOException.
        try {
            FileHelper.createImageFile();
            throw new AssertionError("created while " + Environment.getExternalStorageState());
        } catch (IOException expected) {
        }

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File image = FileHelper.createImageFile();
        File tmp = new File(Environment.getExternalStorageDirectory(), "Framee/tmp");
        assertEquals(tmp, image.getParentFile());
        assertTrue(image.isFile());
        // Names start with "Framee" and end with ".jpeg".
        assertTrue(image.getName().startsWith("Framee") && image.getName().endsWith(".jpeg"));
        // A .nomedia file keeps media scanners out of the tmp folder.
        assertTrue(new File(tmp, ".nomedia").isFile());
    }
}
