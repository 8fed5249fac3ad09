/*
 * Shows a PermissionX rationale dialog with a caller-supplied message and one system label for
 * each distinct permission group among the requested permissions. Callers chain setMessage and
 * setPermission before the dialog is shown. onCreate then inflates the layout, fills in the
 * message, builds the permission-to-group table and adds the group labels. The library reads the
 * two buttons and the permission list through the overridden getters.
 */
package com.torsarex.www.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torsarex.www.R;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PermissionRationaleDialog extends RationaleDialog {

    /**
     * Maps a permission name to its platform permission group name; initPermissionMap fills it
     * when onCreate runs.
     */
    private HashMap<String,Object> permissionMap = new HashMap<>();
    /**
     * Groups that already have a label in permissionsLayout, so permissions sharing a group
     * produce a single row.
     */
    private HashSet<String> groupSet = new HashSet<>();
    private Context context;
    private String message;
    /**
     * Permissions to explain and request, set through setPermission; it must be non-null before
     * onCreate, because buildPermissionsLayout iterates it.
     */
    private List<String> permissionList;
    private TextView tvSure,tvCacle,tvMessage;
    private LinearLayout permissionsLayout;

    public PermissionRationaleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // buildPermissionsLayout uses context to inflate items and look up group labels.
        this.context = context;
    }

    public PermissionRationaleDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    /**
     * Only permissions listed here get a label; any other permission in permissionList shows
     * nothing in the dialog but is still returned by getPermissionsToRequest.
     */
    private void initPermissionMap() {
        permissionMap.put("android.permission.READ_CALENDAR","android.permission-group.CALENDAR");
        permissionMap.put("android.permission.WRITE_CALENDAR","android.permission-group.CALENDAR");

        permissionMap.put("android.permission.READ_CALL_LOG","android.permission-group.CALL_LOG");
        permissionMap.put("android.permission.WRITE_CALL_LOG","android.permission-group.CALL_LOG");
        permissionMap.put("android.permission.PROCESS_OUTGOING_CALLS","android.permission-group.CALL_LOG");

        permissionMap.put("android.permission.CAMERA","android.permission-group.CAMERA");

        permissionMap.put("android.permission.READ_CONTACTS","android.permission-group.CONTACTS");
        permissionMap.put("android.permission.WRITE_CONTACTS","android.permission-group.CONTACTS");
        permissionMap.put("android.permission.GET_ACCOUNTS","android.permission-group.CONTACTS");

        permissionMap.put("android.permission.ACCESS_FINE_LOCATION","android.permission-group.LOCATION");
        permissionMap.put("android.permission.ACCESS_COARSE_LOCATION","android.permission-group.LOCATION");
        permissionMap.put("android.permission.ACCESS_BACKGROUND_LOCATION","android.permission-group.LOCATION");

        permissionMap.put("android.permission.RECORD_AUDIO","android.permission-group.MICROPHONE");

        permissionMap.put("android.permission.READ_PHONE_STATE","android.permission-group.PHONE");
        permissionMap.put("android.permission.READ_PHONE_NUMBERS","android.permission-group.PHONE");
        permissionMap.put("android.permission.CALL_PHONE","android.permission-group.PHONE");
        permissionMap.put("android.permission.ANSWER_PHONE_CALLS","android.permission-group.PHONE");
        permissionMap.put("com.android.voicemail.permission.ADD_VOICEMAIL","android.permission-group.PHONE");
        permissionMap.put("android.permission.USE_SIP","android.permission-group.PHONE");
        permissionMap.put("android.permission.ACCEPT_HANDOVER","android.permission-group.PHONE");

        permissionMap.put("android.permission.BODY_SENSORS","android.permission-group.SENSORS");
        permissionMap.put("android.permission.ACTIVITY_RECOGNITION","android.permission-group.ACTIVITY_RECOGNITION");


        permissionMap.put("android.permission.SEND_SMS","android.permission-group.SMS");
        permissionMap.put("android.permission.RECEIVE_SMS","android.permission-group.SMS");
        permissionMap.put("android.permission.READ_SMS","android.permission-group.SMS");
        permissionMap.put("android.permission.RECEIVE_WAP_PUSH","android.permission-group.SMS");
        permissionMap.put("android.permission.RECEIVE_MMS","android.permission-group.SMS");

        permissionMap.put("android.permission.READ_EXTERNAL_STORAGE","android.permission-group.STORAGE");
        permissionMap.put("android.permission.WRITE_EXTERNAL_STORAGE","android.permission-group.STORAGE");
        permissionMap.put("android.permission.ACCESS_MEDIA_LOCATION","android.permission-group.STORAGE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after setContentView; the buttons found here are what
        // getPositiveButton and getNegativeButton hand to the library.
        setContentView(R.layout.permission_rationale_dialog_layout);
        tvSure = findViewById(R.id.positiveBtn);
        tvCacle = findViewById(R.id.negativeBtn);
        tvMessage = findViewById(R.id.messageText);
        permissionsLayout = findViewById(R.id.permissionsLayout);

        // message is read only here, so setMessage has an effect only if it is called before the
        // dialog is first created.
        tvMessage.setText(message);

        initPermissionMap();

        // Must run after initPermissionMap, because each group lookup reads the filled table.
        buildPermissionsLayout();
    }

    public PermissionRationaleDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The same list object is stored and returned by getPermissionsToRequest, so the labels shown
     * and the permissions requested come from one source.
     */
    public PermissionRationaleDialog setPermission(List<String> permissionList) {
        this.permissionList = permissionList;
        return this;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return tvSure;
    }

    @NonNull
    @Override
    public View getNegativeButton() {
        return tvCacle;
    }

    @Override
    public List<String> getPermissionsToRequest() {
        return permissionList;
    }

    // Adds one label per permission group, skipping groups already shown
    private void buildPermissionsLayout(){
        for(String permission:permissionList){
            // Permissions missing from the table give null and are skipped.
            String permissionGroup = (String) permissionMap.get(permission);
            // Example: READ_CONTACTS followed by GET_ACCOUNTS both map to CONTACTS, so only the
            // first adds a row.
            if(permissionGroup!=null && !groupSet.contains(permissionGroup)){
                // Passing the parent with attachToRoot false applies the item's layout params
                // without attaching it; the view is added only once a label is found.
                TextView title = (TextView)LayoutInflater.from(context).inflate(R.layout.permission_rationale_item,permissionsLayout,false);
                try {
                    // The label is the system's display name for the group, loaded through
                    // PackageManager rather than taken from app resources.
                    PermissionGroupInfo pgi = context.getPackageManager().getPermissionGroupInfo(permissionGroup, 0);
                    title.setText(pgi.loadLabel(context.getPackageManager()));
                    permissionsLayout.addView(title);
                    // Recorded only after a successful lookup, so a group whose lookup failed is
                    // tried again for a later permission in the same group.
                    groupSet.add(permissionGroup);
                } catch (PackageManager.NameNotFoundException e) {
                    // A group name the system doesn't know leaves no row, and the loop goes on to
                    // the next permission.
                    e.printStackTrace();
                }
            }
        }
    }
}
