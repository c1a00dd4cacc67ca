/*
 * A form screen for uploading a group's QR picture together with a title, category, area, owner
 * number and description. initViews takes the screen's name, keyword and category id from an
 * object stored on an ActivityEnum constant, and the keyword prefix picks the owner label and the
 * rules text. The area and category lists are fetched on the first click, and each choice dialog
 * is built once, when a non-empty list arrives. The picture path comes back from the picker in
 * onActivityResult. Save checks the fields in order, writes the picture to a PNG and sends
 * everything through NetTask.saveCode, and on success it deletes that PNG and closes the screen.
 */
package cn.ralnevio.group.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.SysArea;
import cn.ralnevio.group.bean.SysCategory;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;
import cn.ralnevio.group.view.AreaChoiceDialog;
import cn.ralnevio.group.view.ClassChoiceDialog;

import com.welvivo.album.PicturePickActivity;
import com.welvivo.inter.ItemChoice;
import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.FileUtility;
import com.welvivo.utility.ImageUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.PermissionUtility;
import com.welvivo.utility.ToastUtility;
import com.welvivo.view.AlertDialog;

import java.io.File;
import java.util.ArrayList;

public class SavePictureActivity extends GroupActivity {

    @Bind(R.id.igCode)
    ImageView igCode;

    @Bind(R.id.edTitle)
    EditText edTitle;

    @Bind(R.id.vClass)
    TextView vClass;

    @Bind(R.id.vArea)
    TextView vArea;

    @Bind(R.id.vShow)
    TextView vShow;

    @Bind(R.id.edNumber)
    EditText edNumber;

    @Bind(R.id.edContent)
    EditText edContent;

    @Bind(R.id.vAlert)
    TextView vAlert;

    @Bind(R.id.btnSave)
    Button btnSave;

    /**
     * Both stay null until the user picks an item in the matching dialog; submitForm refuses to
     * upload while either is null.
     */
    SysArea area;
    SysCategory category;

    ClassChoiceDialog classDialog;
    AreaChoiceDialog areaDialog;
    /**
     * Each list is filled once, by the first successful non-empty load, and then handed to its
     * dialog.
     */
    ArrayList<SysCategory> categoryList;
    ArrayList<SysArea> areaList;

    String keyword;
    String categoryId;
    /**
     * Set only when the keyword matches one of the four prefixes in initViews; it also builds the
     * prompt for an empty number.
     */
    String ownerLabel;

    /**
     * picturePath is the picker's chosen file; compressedPath is the PNG copy that is uploaded and
     * deleted after success.
     */
    String picturePath;
    String rulesText;
    String compressedPath;
    int pickRequestCode = 0x000f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before anything the base
        // class does during its onCreate.
        setContentView(R.layout.activity_save_picture);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The screen's input is read from an object carried on the enum constant, not from the
        // Intent, and is cast to MainIntentBean.
        MainIntentBean mainIntentBean = (MainIntentBean) ActivityEnum.SAVE_PICTURE
                .getAdditional1();
        setTitleText(mainIntentBean.getName());
        keyword = mainIntentBean.getKeyword();
        categoryId = mainIntentBean.getCategoryId();
        // The prefixes are tried in order and the first match wins; the fourth prefix reuses the
        // label and rules text of the second.
        if (keyword.startsWith(MainSourceEnum.START_QQ.getKey())) {
            ownerLabel = "群主QQ号";
            rulesText = "所有图片上传周期为1小时，如果发现非QQ群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        } else if (keyword.startsWith(MainSourceEnum.START_WX.getKey())) {
            ownerLabel = "群主微信号";
            rulesText = "所有图片上传周期为1小时，如果发现非微信群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        } else if (keyword.startsWith(MainSourceEnum.START_MM.getKey())) {
            ownerLabel = "群主陌陌号";
            rulesText = "所有图片上传周期为1小时，如果发现非陌陌群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        } else if (keyword.startsWith(MainSourceEnum.START_VIP.getKey())) {
            ownerLabel = "群主微信号";
            rulesText = "所有图片上传周期为1小时，如果发现非微信群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        }
        vShow.setText(ownerLabel);
        vAlert.setText(rulesText);
        // The lists are created here so that the load callbacks can append to them.
        areaList = new ArrayList<>();
        categoryList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // The title-bar back button goes to the same discard prompt as the hardware back key.
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardDialog();
            }
        });
    }

    @OnClick(R.id.igCode)
    public void igCodeClick() {
        // The picker opens only when the storage permission check returns true; otherwise this
        // click does nothing here.
        if (PermissionUtility.checkStoragePermission(mActivity)) {
            Intent intent = new Intent();
            intent.setClass(mContext, PicturePickActivity.class);
            startActivityForResult(intent, pickRequestCode);
        }
    }

    @OnClick(R.id.vArea)
    public void vAreaClick() {
        // The dialog is built only after a load returns a non-empty list. Until then, each click
        // sends a fresh request, and only the first list that arrives is kept.
        if (areaDialog == null) {
            loadAreas();
        } else {
            areaDialog.show();
        }
    }

    @OnClick(R.id.vClass)
    public void vClassClick() {
        // Same pattern as the area picker: a fresh request on each click until a non-empty list
        // has built the dialog.
        if (classDialog == null) {
            loadCategories();
        } else {
            classDialog.show();
        }
    }

    @OnClick(R.id.btnSave)
    public void vSaveClick() {
        submitForm();
    }

    /**
     * onConfirm leaves the user on the form; only onCancel closes the activity, so every exit from
     * the form goes through this prompt.
     */
    final void showDiscardDialog() {
        AlertDialog.showAlert(mActivity, "放弃编辑", "您是否放弃编辑？", "否", "是", new
                AlertDialog
                        .AlertDialogClick() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    final void showAreaDialog() {
        // The dialog is stored before it is shown, so later clicks reuse it instead of loading
        // again.
        areaDialog = new AreaChoiceDialog(mContext);
        areaDialog.showAreaList(areaList, new ItemChoice() {
            @Override
            public void onChoice(Object object, int position) {
                // Each choice replaces the earlier one and updates the label.
                area = (SysArea) object;
                vArea.setText(area.getName());
            }
        });
        areaDialog.show();
    }

    final void showClassDialog() {
        classDialog = new ClassChoiceDialog(mContext);
        classDialog.showClassList(categoryList, new ItemChoice() {
            @Override
            public void onChoice(Object object, int position) {
                category = (SysCategory) object;
                vClass.setText(category.getName());
            }
        });
        classDialog.show();
    }

    private void submitForm() {
        // The checks run in a fixed order and the first one that fails shows its toast and stops
        // the save. For example, with a title but no picture, only the picture prompt appears,
        // even if the category and area are also missing.
        String title = edTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtility.showToast("请输入标题");
        } else if (TextUtils.isEmpty(picturePath)) {
            ToastUtility.showToast("选择群二维码");
        } else if (category == null) {
            ToastUtility.showToast("请选择分类");
        } else if (area == null) {
            ToastUtility.showToast("请选择区域");
        } else {
            String number = edNumber.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                // The prompt names the owner field using the label chosen in initViews.
                ToastUtility.showToast(new StringBuffer("请输入").append(ownerLabel).toString());
            } else {
                String content = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtility.showToast("请输入群简介");
                } else {
                    uploadGroup(title, number, content);
                }
            }
        }
    }

    private void loadAreas() {
        NetTask.listAreas(mContext, CustomUtility.getToken(mContext), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ArrayList<SysArea> areas = JsonUtility.getJsonList(result, "info", SysArea.class);
                // The areaDialog == null check means that if two requests both return, only the
                // first non-empty list is added and the list is not doubled.
                if (areaDialog == null && areas != null && areas.size() > 0) {
                    areaList.addAll(areas);
                    showAreaDialog();
                }
            }
        });
    }

    private void loadCategories() {
        // Keywords with the fourth prefix list their categories through listVips and all others
        // through listCategories; both fill the same categoryList and dialog.
        if (keyword.startsWith(MainSourceEnum.START_VIP.getKey())) {
            NetTask.listVips(mContext, CustomUtility.getToken(mContext), new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    ArrayList<SysCategory> categorys = JsonUtility.getJsonList(result, "info",
                            SysCategory.class);
                    if (classDialog == null && categorys != null && categorys.size() > 0) {
                        categoryList.addAll(categorys);
                        showClassDialog();
                    }
                }
            });
        } else {
            NetTask.listCategories(mContext, CustomUtility.getToken(mContext), new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    ArrayList<SysCategory> categorys = JsonUtility.getJsonList(result, "info",
                            SysCategory.class);
                    if (classDialog == null && categorys != null && categorys.size() > 0) {
                        categoryList.addAll(categorys);
                        showClassDialog();
                    }
                }
            });
        }
    }

    private void uploadGroup(String title, String number, String content) {
        // Reset first, so if decoding or saving fails the upload is sent with an empty path
        // instead of an older file.
        compressedPath = "";
        Bitmap bitmap = ImageUtility.decodeSampledBitmap(picturePath);
        if (bitmap != null) {
            File file = ImageUtility.saveBitmapAsPng(bitmap);
            if (file != null && file.exists()) {
                compressedPath = file.getAbsolutePath();
            }
            // The bitmap is recycled once the PNG attempt is finished, whether or not a file was
            // written.
            bitmap.recycle();
        }
        // Both the screen's categoryId from the intent object and the chosen category's id are
        // sent; area and category are non-null here because submitForm checked them.
        NetTask.saveCode(mContext, CustomUtility.getToken(mContext), title, area.getAreaId(),
                categoryId, category.getCategoryId(), content, number, "", compressedPath, new
                        HttpCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // The temporary PNG is removed only in the success callback, and
                                // the field is cleared after the delete.
                                FileUtility.deleteFile(compressedPath);
                                compressedPath = "";
                                ToastUtility.showToast("上传成功");
                                finish();
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is used. If the list is empty, the previous picturePath stays, and the
        // image view shows that path or the default add-picture image.
        if (data != null) {
            ArrayList<String> lists = data.getStringArrayListExtra("choicePicture");
            if (lists != null && lists.size() > 0) {
                picturePath = lists.get(0);
            }
            ImageUtility.displayImageOrDefault(igCode, picturePath, R.mipmap.add_picture);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so the back key does not close the screen from here;
        // leaving depends on the discard prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
        }
        return false;
    }
}
