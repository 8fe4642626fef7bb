/*
 * Shows a list of menu entries in a dialog and reports the entry that was tapped. The Builder
 * collects Item objects, and build() puts them in the fragment arguments as a Parcelable list and
 * also attaches itself as the builder. onCreateView reads the items back from the arguments into a
 * list adapter. A tap goes to the builder's callback if one is set, otherwise to the host activity
 * when it implements OnContextMenuDialogItemClick, and then the dialog dismisses itself.
 */
package com.duowan.makefriends.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.yy.androidlib.util.sdk.BaseAdapter;

import java.util.ArrayList;

public class ContextMenuDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_layout_context_menu_dialog_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_menus);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		// A null title hides the header; any other value, even an empty one, is shown.
		if(getTitle() == null){
			tvTitle.setVisibility(View.GONE);
		}else{
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(getTitle());
		}
        BaseAdapter<Item> adapter = new BaseAdapter<Item>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Row views are recycled, so each call must set every property it uses. That is
                // why the text color is reset to black when an item has no color of its own;
                // otherwise a reused row would keep the previous item's color.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_context_menu, parent, false);
                }
                Item item = getItem(position);
                TextView tvItem = (TextView) convertView.findViewById(R.id.tv_item);
                tvItem.setText(item.getTitle());
                // titleColor is a color resource id; 0 means the default black.
                if (item.getTitleColor() != 0) {
                    tvItem.setTextColor(parent.getContext().getResources().getColor(item.getTitleColor()));
                } else {
                    tvItem.setTextColor(parent.getContext().getResources().getColor(R.color.ww_black));
                }
                return convertView;
            }
        };
        // The items are read from the arguments, which the fragment manager keeps when it
        // recreates the fragment.
        ArrayList<Item> items = getArguments().getParcelableArrayList(KEY_ITEMS);
        if (!FP.empty(items)) {
            adapter.setItems(items);
        }


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }

        return view;
    }

    /**
     * Argument key that build() writes and onCreateView reads for the item list.
     */
    private static final String KEY_ITEMS = "items";

    public Builder getBuilder() {
        return (Builder) builder;
    }
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the tapped row index, and it is what the callback receives;
		// Item.getPosition() carries a separate value set by the caller.
		Item item = (Item) parent.getAdapter().getItem(position);
		if (getBuilder() != null && getBuilder().itemClick != null) {
			getBuilder().itemClick.onContextMenuDialogItemClick(position, item);
		} else {
			if (getActivity() instanceof OnContextMenuDialogItemClick) {
				((OnContextMenuDialogItemClick) getActivity()).onContextMenuDialogItemClick(position, item);
			}
		}
		// dismissAllowingStateLoss avoids an exception if the tap arrives after the activity has
		// saved its state.
		dismissAllowingStateLoss();
	}
    
    /**
     * Implemented by the callback set on the builder, or by the host activity as the fallback
     * receiver.
     */
    public static interface OnContextMenuDialogItemClick {
    	void onContextMenuDialogItemClick(int which, Item item);
    }

    public static class Builder extends BaseDialog.Builder {

        private OnContextMenuDialogItemClick itemClick;
        
    	/**
    	 * build() puts this list into the arguments. Calling setItems after build() only swaps the
    	 * builder's reference, so the dialog keeps the earlier list.
    	 */
    	private ArrayList<Item> items = new ArrayList<>();
    	private int gravity = Gravity.CENTER;
    	
    	public void addItem(Item item) {
    		this.items.add(item);
    	}

        public ContextMenuDialog build() {
            ContextMenuDialog dialog = new ContextMenuDialog();
            Bundle args = new Bundle();
            args.putParcelableArrayList(KEY_ITEMS, items);
            dialog.setArguments(args);
            dialog.builder = this;
            return dialog;
        }

		public void setItems(ArrayList<Item> items) {
			this.items = items;
		}

		public void setItemClick(OnContextMenuDialogItemClick itemClick) {
			this.itemClick = itemClick;
		}

		public void setGravity(int gravity){
			this.gravity = gravity;
		}
    }
    
    /**
     * Parcelable so the item list can be stored in a Bundle. writeToParcel and createFromParcel
     * must keep the same order (title, position, titleColor), or the fields swap when restored.
     */
    public static class Item implements Parcelable {
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source.readString(), source.readInt(), source.readInt());
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
        
    	private String title;
    	private int position;
        private int titleColor;

        /**
         * position and titleColor default to 0, and a titleColor of 0 renders the entry in black.
         */
        public Item(String title) {
            this.title = title;
        }

    	public Item(String title, int position) {
			this.title = title;
			this.position = position;
		}

        public Item(String title, int position, int titleColor) {
            this(title, position);
            this.titleColor = titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public int getTitleColor() {
            return titleColor;
        }

    	public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(position);
            dest.writeInt(titleColor);
        }
    }
}
