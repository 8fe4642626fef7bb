/*
 * Shows a target user's photos in a three-column grid, with an upload button for the user's own
 * album and an edit mode for picking photos to delete. setTargetUid must run before onCreateView,
 * which either reuses the model's cached list when it belongs to targetUid or requests the list;
 * any later list arrives through albumDataChange. In edit mode the adapter's per-position check
 * list is matched against photoList to collect photo ids. Those ids go to the model, and
 * onSendDelPhotos removes them from the model and rebroadcasts photoList to every AlbumDataChange
 * observer, this fragment included. Edit state lives in the static isEdit flag and is reset by
 * cancel, confirm and detach.
 */
package com.duowan.makefriends.person.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.person.PersonAlbumActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.adapter.PersonPhotoRecyclerAdapter;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonPhotoUploadDialog;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Shows a user's photo album in a grid and lets the owner upload and delete photos.
 * Activities that contain this fragment must implement the
 * {@link PhotoAlbumFragment.OnFragmentInteractionListener} interface.
 * Use the {@link PhotoAlbumFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhotoAlbumFragment extends BaseFragment implements AlbumUpdateCallback,AlbumUpdateCallback.AlbumDataChange,PersonCallBack.sendDelPhotosCalbck {
    @BindView(R.id.ww_photo_container)
    RecyclerView photoContainerRV;
    @BindView(R.id.ww_photo_emptyview)
    EmptyView emptyView;
    @BindView(R.id.ww_photo_upload_tv)
    TextView uploadTV;
    @BindView(R.id.ww_photo_edit_bar)
    View editBar;
    @BindView(R.id.ww_photo_edit_cancel_tv)
    TextView editCancelTV;
    @BindView(R.id.ww_photo_delete_tv)
    CheckedTextView deleteTV;
    private PersonPhotoRecyclerAdapter adapter;
    /**
     * Looked up in onCreateView; used for the cache check, the re-request after a failed id
     * lookup, and removing deleted ids after a successful delete.
     */
    private PersonModel personModel;
    PersonPhotoUploadDialog dialog;

    /**
     * Positions here must line up with the adapter's check list, because deletion maps check
     * position i to photoList.get(i). albumDataChange replaces this reference rather than copying
     * into it.
     */
    private List<Types.SPhotoInfo> photoList = new ArrayList<>();
    private PersonModel mPersonModel;
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static boolean isEdit = false;
    /**
     * Stays 0 until setTargetUid is called; it is only read from onCreateView onwards.
     */
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment PhotoAlbumFragment.
     */
    public static PhotoAlbumFragment newInstance() {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel= MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Registration lets the notification center deliver albumDataChange and onSendDelPhotos
        // here; onDetach removes it.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ww_fragment_photo, container, false);
        ButterKnife.bind(this, view);
        personModel = VLApplication.instance().getModel(PersonModel.class);
        // A cache hit shows the list at once; otherwise the grid starts empty until
        // albumDataChange supplies a list.
        if(personModel.getPhotoInfoListOwnerId()==targetUid){
            photoList = personModel.getPhotoInfoList();
        }else{
            mPersonModel.sendGetPhotoListReq(targetUid,true);
        }

        initView(view);

        return view;
    }

    private void initView(View view) {
        photoContainerRV.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new PersonPhotoRecyclerAdapter(getActivity());
        // Stable ids let the grid keep item views across the full refreshes that edit mode
        // triggers.
        adapter.setHasStableIds(true);
        adapter.setListAndUpdate(photoList);
        photoContainerRV.setAdapter(adapter);

        emptyView.changeEmptyTheme(20);
        // Shown first, then updateEmptyView hides it if photoList already has entries.
        emptyView.setVisibility(View.VISIBLE);
        updateEmptyView();
        if(PersonAlbumActivity.isMyself){
            uploadTV.setVisibility(View.VISIBLE);
        }else{
            uploadTV.setVisibility(View.GONE);
        }
    }

    private void updateEmptyView(){
        if(photoList==null||photoList.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick({R.id.ww_photo_upload_tv,R.id.ww_photo_edit_cancel_tv,R.id.ww_photo_delete_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ww_photo_upload_tv:
                // The dialog is built once and reused; its show and dismiss listeners hide and
                // restore the upload button.
                if(dialog==null){
                    dialog = new PersonPhotoUploadDialog(getActivity());
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            uploadTV.setVisibility(View.VISIBLE);
                        }
                    });
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            uploadTV.setVisibility(View.GONE);
                        }
                    });
                }
                dialog.show();
                uploadTV.setVisibility(View.GONE);
                break;
            // Cancel leaves edit mode, clears every check and resets the count to 0, which also
            // unchecks the delete button.
            case R.id.ww_photo_edit_cancel_tv:
                isEdit = false;
                editBar.setVisibility(View.GONE);
                uploadTV.setVisibility(View.VISIBLE);
                mListener.closeEdit();
                clearItemCheckedState();
                adapter.notifyDataSetChanged();
                updateSelectedCount(0);
                break;
            case R.id.ww_photo_delete_tv:
                // The delete button is only checked while at least one photo is selected (see
                // updateSelectedCount), so an empty selection does nothing.
                if(deleteTV.isChecked()){
                    showConfirmDelteDialog();
                }
                break;
        }
    }

    public void showConfirmDelteDialog(){
        final MessageBox messageBox = new MessageBox(getActivity());
        messageBox.setText("确定删除？");
        messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = false;
                editBar.setVisibility(View.GONE);
                uploadTV.setVisibility(View.VISIBLE);
                mListener.closeEdit();
                showOnProgressDialog();
                // The request must be built before clearItemCheckedState below, since it reads the
                // checks; the other order would send an empty id list.
                sendDelPhotoReq();

                adapter.notifyDataSetChanged();
                clearItemCheckedState();
                updateSelectedCount(0);
                messageBox.hideMsgBox();
            }
        }, R.string.ww_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
    }


    /**
     * Created lazily by showOnProgressDialog and hidden when the delete reply arrives.
     */
    LoadingTipBox loadingTipBox;
    private void sendDelPhotoReq(){
        List<String> list = new ArrayList<>();
        try {
            // Collect the ids of the photos whose items are checked
            if(adapter.getChecklist()!=null){
                // Example: checks [false, true, true] over three photos collect the ids at
                // positions 1 and 2; a checked position at or beyond photoList's size is skipped.
                for(int i=0;i<adapter.getChecklist().size();i++){
                    if(adapter.getChecklist().get(i)){
                        if(photoList!= null && photoList.size()>i){
                            list.add(photoList.get(i).photoId);
                        }
                    }
                }
            }
            LogFacade.debug(this,"sendDelPhotoReq  deleteSize:"+list.size());
            mPersonModel.sendDelPhotos(list);
        } catch (IndexOutOfBoundsException e) {
            LogFacade.error(this,e+"photoList.get(i) IndexOutOfBounds");
            personModel.sendGetPhotoListReq(targetUid,true);
        }
    }

    @Override
    public void onSendDelPhotos(Types.TResponseCode code, Types.SDelPhotosRes sDelPhotosRes) {
        LogFacade.debug(this,"sendDelPhotoReq  resultcode:"+code);
        // On success the model drops the returned ids and all AlbumDataChange observers receive
        // this fragment's photoList; the loading box is hidden whatever the result.
        if(code == Types.TResponseCode.kRespOK){
            MFToast.makeText(getActivity(),2,"删除成功",2000).show();
            personModel.removeItemFromPhotoInfos(sDelPhotosRes.photoIds);
            NotificationCenter.INSTANCE.getObserver(AlbumUpdateCallback.AlbumDataChange.class).albumDataChange(photoList);
        }else{
            MFToast.makeText(getActivity(),2,"删除失败",2000).show();
        }
        if(loadingTipBox != null && loadingTipBox.isShowing()) {
            loadingTipBox.hideDialog();
        }
    }

    /**
     * Rebuilds the check list at its old size with all entries false, so positions still match the
     * photos; size 4 gives four false entries.
     */
    private void clearItemCheckedState(){
        int size = adapter.getChecklist().size();
        adapter.getChecklist().clear();
        for (int i=0;i<size;i++){
            adapter.getChecklist().add(new Boolean(false));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        isEdit = false;
        clearItemCheckedState();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Implemented by the activity that contains this fragment, so that it
     * is told when edit mode ends.
     */
    public interface OnFragmentInteractionListener {
        void closeEdit();
    }

    /**
     * Enters edit mode; the full refresh lets the adapter redraw its items for editing.
     */
    public void onEdit(){
        editBar.setVisibility(View.VISIBLE);
        uploadTV.setVisibility(View.GONE);
        isEdit = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSelectedCount(int i) {
        // Also stores the count in the adapter's static field. The label and checked state change
        // only while the button is visible; for example, 2 shows the label with "(2)" appended and
        // checks it, so a click opens the confirm dialog.
        PersonPhotoRecyclerAdapter.selectedCount = i;

        if(deleteTV.getVisibility() == View.VISIBLE){
            if(i==0){
                deleteTV.setText("删除");
                deleteTV.setChecked(false);
            }else{
                deleteTV.setText(String.format("删除(%d)",i));
                deleteTV.setChecked(true);
            }
        }
    }

    @Override
    public void albumDataChange(List<Types.SPhotoInfo> photoList) {
        // A null list keeps the current one, but the empty view is refreshed either way.
        if(photoList!=null){
            this.photoList = photoList;
            adapter.setListAndUpdate(this.photoList);
        }
        updateEmptyView();
    }

    private void showOnProgressDialog(){
        // Nothing is shown unless the fragment is resumed; the box times out after 60000 ms, and
        // the timeout toast appears only if it is still showing then.
        if(isResumed()){
            if(loadingTipBox == null){
                loadingTipBox = new LoadingTipBox(getActivity());
                loadingTipBox.setText(R.string.ww_person_post_req_ing);
                loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        if(loadingTipBox.isShowing()) {
                            Toast.makeText(VLApplication.instance().getCurrentActivity(), R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            loadingTipBox.showDialog(60000);
        }
    }

}
