/*
 * Covers the profile screen and the nickname editor while logged in. The profile test reads the
 * user's fields and changes sex through a dialog. It changes the avatar through the image picker's
 * camera tile and checks both changes against a fresh login. It then follows the nickname and
 * address entries and logs out. Local state is read through SpManager, and server state through
 * the user that login returns.
 */
package com.caldebex.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.manager.SpManager;
import com.caldebex.widget.imagePicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PersonInfoActivityTest extends StandInTest {

    @Test
    public void showsTheUserAndChangesSexAndAvatarThenLogsOut() throws Exception {
        login();
        PersonInfoActivity info = open(PersonInfoActivity.class);
        assertEquals("小搭", text(info, R.id.tv_nickname));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("175", text(info, R.id.tv_height));
        assertEquals("未绑定", text(info, R.id.tv_wechat));

        click(info, R.id.sex_layout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // performClick returns true only when a click listener ran; the sheet must then have
        // closed.
        assertTrue(sheet.findViewById(R.id.tv_woman).performClick());
        waitFor(() -> "女".equals(text(info, R.id.tv_sex)));
        assertFalse(sheet.isShowing());

        // The avatar comes from the picker's camera tile: a gallery image ticked first fills the one place.
        String oldFace = SpManager.getUser(info).getFace();
        // Read permission is granted and an 8 by 8 PNG is written to the public pictures folder,
        // so the picker has a gallery image at position 1 beside its camera tile at 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        gallery.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(gallery, "old.png"));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        click(info, R.id.head_layout);
        Intent pick = nextStarted();
        ImagePickerActivity picker = open(ImagePickerActivity.class, pick);
        View grid = picker.findViewById(R.id.widget_rv_images);
        assertEquals("拍照", ((TextView) ((ViewGroup) row(grid, 0)).getChildAt(0)).getText().toString());
        // Ticking the image fills the single place, so the camera tile answers with a toast; a
        // second tap on the image clears it, and the camera tile then starts the capture.
        row(grid, 1).performClick();
        row(grid, 0).performClick();
        assertEquals("最多选择1张图片", lastToast());
        row(grid, 1).performClick();
        row(grid, 0).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries a 64 by 48 bitmap under data.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed to info with the intent that started the
        // picker.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The face changes only after the upload completes, so the test waits until it differs
        // from the old one.
        waitFor(() -> !oldFace.equals(SpManager.getUser(info).getFace()));
        String face = SpManager.getUser(info).getFace();
        assertTrue(face.endsWith(".jpg"));  // the photo, kept as a JPEG
        // Sex 2 is the value saved by the option tapped in the sheet above.
        assertEquals(2, (int) SpManager.getUser(info).getSex());

        // the server kept both changes: the next login brings them back
        assertEquals(face, login().getFace());
        assertEquals(2, (int) SpManager.getUser(info).getSex());

        click(info, R.id.nickname_layout);
        assertEquals(EditUsernameActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(info, R.id.address_layout);
        Intent list = nextStarted();
        assertEquals(AddressListActivity.class.getName(), list.getComponent().getClassName());
        // Opened from the profile, the list gets no isChoose extra, so it is not in pick mode.
        assertFalse(list.hasExtra("isChoose"));

        click(info, R.id.btn_quit);
        // Quitting asks for confirmation; the sure button clears the saved user and finishes the
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.widget_btn_sure).performClick());
        assertNull(SpManager.getUser(info));
        assertTrue(info.isFinishing());
    }

    @Test
    public void nicknameIsRequiredThenSaved() {
        login();
        EditUsernameActivity edit = open(EditUsernameActivity.class);
        // An empty name is refused with a toast, and the screen stays open.
        click(edit, R.id.opera_layout);
        assertEquals("请输入用户名", lastToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_username)).setText("新名字");
        click(edit, R.id.opera_layout);
        waitFor(edit::isFinishing);
        assertEquals("新名字", SpManager.getUser(edit).getUsername());
        // login returns the server's user, so this checks the name reached the server too.
        assertEquals("新名字", login().getUsername());
    }
}
