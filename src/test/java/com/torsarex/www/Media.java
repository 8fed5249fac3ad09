package com.torsarex.www;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's photos and videos as PictureSelector finds them (MediaStore, the "media" provider): files that the
 * test makes. pick() goes through the picker that a screen opened, as a user does: ticks the files and takes them.
 */
public final class Media {
    private Media() {
    }

    private static List<File> files;

    /** A file of some bytes in the app's cache, named as a photo (.jpg) or a video (.mp4). */
    public static File made(String name, int size) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            Files.write(file.toPath(), new byte[size]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The picker that `from` opened: shows the files, all of them are ticked, 完成 hands them back. */
    public static void pick(Activity from, File... picked) {
        files = Arrays.asList(picked);
        Robolectric.setupContentProvider(Store.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectorActivity picker = Ui.next(from, PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(R.id.picture_recycler);
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == picked.length);
        for (int i = 0; i < picked.length; i++) Lists.row(grid, i).findViewById(R.id.btnCheck).performClick();
        picker.findViewById(R.id.picture_tv_ok).performClick();
        Ui.waitFor(picker::isFinishing);
    }

    /** MediaStore's files: each query lists the test's files with the columns asked for. */
    public static class Store extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /** A page of the files: from the offset asked for ("LIMIT offset OFFSET") on. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            for (int i = limit == null ? 0 : Integer.parseInt(limit.replaceAll(".* ", "")); i < files.size(); i++) {
                File f = files.get(i);
                boolean video = f.getName().endsWith(".mp4");
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = f.getPath(); break;
                        case "mime_type": row[c] = video ? "video/mp4" : "image/jpeg"; break;
                        case "_size": row[c] = f.length(); break;
                        case "duration": row[c] = video ? 3000 : 0; break;
                        case "width": case "height": row[c] = 100; break;
                        case "bucket_id": row[c] = 1; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "_display_name": row[c] = f.getName(); break;
                        case "count": row[c] = files.size(); break;
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
