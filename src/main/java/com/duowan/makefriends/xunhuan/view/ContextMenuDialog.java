/*
 * Shows a centered list dialog of text menu entries and reports which entry was tapped.
 * Builder.build() puts the collected Item objects into the argument bundle under "items" and keeps
 * a reference to itself on the dialog. onCreateView reads that bundle back into a list adapter and
 * hides the title view when getDialogTitle() is null. A tap goes to the Builder's listener if
 * there is one, otherwise to the host activity when it implements OnContextMenuDialogItemClick,
 * and the dialog then dismisses itself.
 */
package com.duowan.makefriends.xunhuan.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.common.ui.adapter.BaseAdapter;
import com.duowan.makefriends.xunhuan.common.ui.dialog.BaseDialog;

import java.util.ArrayList;

/**
 * 上下文菜单弹框
 */
public class ContextMenuDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_context_menu_dialog_fragment, container, false);
        ListView listView = v.findViewById(R.id.lv_menus);
        TextView textView = v.findViewById(R.id.tv_title);
        if (getDialogTitle() == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(getDialogTitle());
        }
        BaseAdapter<Item> adapter = new BaseAdapter<Item>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a convertView passed back by the ListView is reused, so every
                // row field must be set on each call, including the color.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_context_menu, parent, false);
                }
                Item item = getItem(position);
                TextView textView = convertView.findViewById(R.id.tv_item);
                textView.setText(item.getText());
                // A textColor of 0 means none was given, since the one- and two-argument Item
                // constructors leave it at 0, so the row falls back to black. Any other value must
                // be a color resource id, not a raw color, because it is resolved through
                // getResources().getColor.
                if (item.getTextColor() != 0) {
                    textView.setTextColor(parent.getContext().getResources().getColor(item.getTextColor()));
                } 
                else {
                    textView.setTextColor(parent.getContext().getResources().getColor(android.R.color.black));
                }
                return convertView;
            }
        };
        // getArguments() is only filled by Builder.build(), so the dialog has to be made through
        // the Builder. The double cast turns the list into Items without a check, which holds
        // because build() stores only Item objects under "items". An empty or missing list leaves
        // the adapter without items.
        ArrayList<Item> items = (ArrayList<Item>) (ArrayList<?>) getArguments().getParcelableArrayList("items");
        if (!FP.isEmpty(items)) {
            adapter.setItems(items);
        }
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(this);
        
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return v;
    }
    
    public Builder getBuilder() {
        // The builder field is set in build(), so the cast holds for dialogs made that way. It
        // returns null when no builder was stored.
        return (Builder) builder;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read back from the adapter at the tapped position, and the same position i
        // is passed to the receiver.
        Item item = (Item) adapterView.getAdapter().getItem(i);
        if (getBuilder() != null && getBuilder().itemClickListener != null) {
            getBuilder().itemClickListener.onContextMenuDialogItemClick(i, item);
        } else if (getActivity() instanceof OnContextMenuDialogItemClick) {
            ((OnContextMenuDialogItemClick) getActivity()).onContextMenuDialogItemClick(i, item);
        }
        // The dialog dismisses after every tap, even when neither a builder listener nor an
        // implementing activity received it.
        dismiss();
    }
    
    public interface OnContextMenuDialogItemClick {
        void onContextMenuDialogItemClick(int position, Item item);
    }
    
    public static class Item implements Parcelable {
        
        /**
         * Reads text, code and textColor in the same order writeToParcel writes them. Changing the
         * order on one side only would swap the two int fields.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return readItem(in);
            }
    
            @Override
            public Item[] newArray(int size) {
                return newItemArray(size);
            }
    
            public Item readItem(Parcel in) {
                return new Item(in.readString(), in.readInt(), in.readInt());
            }
    
            public Item[] newItemArray(int size) {
                return new Item[size];
            }
        };
        private String text;
        
        private int code;
        
        /**
         * Color resource id used for the row text, where 0 means the default black.
         */
        private int textColor;
        
        public Item(String text) {
            this.text = text;
        }
    
        public Item(String text, int code) {
            this.text = text;
            this.code = code;
        }
        
        public Item(String text, int code, int textColor) {
            this(text, code);
            this.textColor = textColor;
        }
        
        public int getTextColor() {
            return textColor;
        }
        
        public String getText() {
            return text;
        }
    
        @Override
        public int describeContents() {
            return 0;
        }
    
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(text);
            parcel.writeInt(code);
            parcel.writeInt(textColor);
        }
    }
    
    public static class Builder extends BaseDialog.Builder {
        
        private OnContextMenuDialogItemClick itemClickListener;
        
        private ArrayList<Item> items = new ArrayList<>();
        
        private int gravity = Gravity.CENTER;
        
        public Builder() {
    
        }
        
        /**
         * Items are shown in the order they are added, and that index is the position reported on
         * click.
         */
        public void addItem(Item item) {
            items.add(item);
        }
    
        /**
         * The click listener is not put in the bundle. It reaches the dialog only through the
         * builder reference stored here, and when that reference is null the activity fallback in
         * onItemClick is the only receiver.
         */
        public ContextMenuDialog build() {
            ContextMenuDialog dialog = new ContextMenuDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("items", items);
            dialog.setArguments(bundle);
            dialog.builder = this;
            return dialog;
        }
    
        public void setItemClickListener(OnContextMenuDialogItemClick itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
