/*
 * Queries the media store for image file paths, newest first, and shows them in a three-column
 * grid. A tap returns that path as a one-item string list under choicePicture with RESULT_OK.
 * Leaving without a tap sets no result, so the caller gets the default cancelled result.
 */
package com.welvivo.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.welvivo.utility.ImageUtility;

import java.util.ArrayList;

/**
 * 列出设备上的图片，点击一张后以choicePicture返回其文件路径
 */
public class PicturePickActivity extends Activity {

    GridView gvPicture;
    ArrayList<String> pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pictures = new ArrayList<>();
        // Only the DATA column is requested, so column 0 of each row is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(cursor.getString(0));
            }
            cursor.close();
        }
        gvPicture = new GridView(this);
        gvPicture.setNumColumns(3);
        gvPicture.setAdapter(new ArrayAdapter<String>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell can be cast back to ImageView because this adapter only creates
                // ImageViews. Layout resource 0 is never inflated, because getView is overridden.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Each cell fills its column width, is 300 pixels tall and is cropped to fill that
                // space.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtility.displayImageOrDefault(imageView, getItem(position), android.R.drawable.ic_menu_gallery);
                return imageView;
            }
        });
        gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> choice = new ArrayList<>();
                choice.add(pictures.get(position));
                // The result is a list even for one picture, so callers read it with
                // getStringArrayListExtra.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("choicePicture", choice));
                finish();
            }
        });
        setContentView(gvPicture);
    }
}
