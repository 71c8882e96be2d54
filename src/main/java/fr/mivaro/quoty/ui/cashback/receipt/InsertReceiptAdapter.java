/*
 * Feeds the receipt grid of InsertReceiptFragment from a list of ReceiptItem, where the item type
 * picks the row kind: 1 and 2 are full-width headers and any other type is an image tile. Glide
 * decodes tiles of type 10 as bitmaps. The first time one is ready, a background task compresses
 * it to JPEG and stores its Base64 text on the item. Deleting a tile removes it from the shared
 * list and calls notifyDataSetChanged, which also reaches the fragment's data observer. Taps other
 * than delete go to the base class's mItemClickListener.
 */
package fr.mivaro.quoty.ui.cashback.receipt;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.ReceiptItem;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class InsertReceiptAdapter extends ListAdapter<ArrayList<ReceiptItem>> {

    public InsertReceiptAdapter(ArrayList<ReceiptItem> dataset) {
        super(dataset);
        TAG = InsertReceiptAdapter.class.getSimpleName();
        // Stable ids come from ReceiptItem.getId, so items need distinct ids. RecyclerView only
        // accepts setHasStableIds before any observer is registered, and the fragment registers
        // its observer after this constructor returns.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        return mDataset.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder switches on.
        return mDataset.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_receipt_header, parent, false);
                // Both header types share HeaderViewHolder, and its setup tolerates a layout
                // without a title view.
                return new HeaderViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_receipt_header2, parent, false);
                return new HeaderViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_receipt_image, parent, false);
                return new ViewHolder(view);
        }
    }

    /**
     * Every holder created above implements ViewHolderSetup, so this cast holds for each view
     * type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderSetup) holder).setup(mDataset.get(position));
    }

    private interface ViewHolderSetup {
        void setup(ReceiptItem o);
    }

    /**
     * Static, so while the encoding runs off the main thread it keeps only the item and not a
     * holder or the adapter.
     */
    private static final class Bitmap2byteArray extends AsyncTask<Bitmap, Void, String> {
        private final ReceiptItem item;

        Bitmap2byteArray(ReceiptItem item) {
            this.item = item;
        }

        @Override
        public String doInBackground(Bitmap... i) {
            Log.i(TAG, "doInBackground");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Only the first bitmap is used, at JPEG quality 90. Base64.DEFAULT inserts line
            // breaks into the text.
            i[0].compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        }

        @Override
        protected void onPostExecute(String s) {
            Log.i(TAG, "onPostExecute");
            // onPostExecute runs on the main thread, so the item's Base64 is written from there.
            item.setBase64(s);
        }
    }

    /**
     * A view holder for images passed to the insert receipt fragment.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ViewHolderSetup, View.OnClickListener,
            View.OnLongClickListener {
        private final ImageView image;
        /**
         * The item bound last. requestListener reads it when the load finishes.
         */
        private ReceiptItem ri;

        ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            ImageButton delBt = v.findViewById(R.id.del_bt);
            delBt.setOnClickListener(this);
            v.setOnClickListener(this);
            v.setLongClickable(true);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder listens to both the delete button and the whole tile, and the view id
            // tells them apart.
            if (v.getId() == R.id.del_bt) {
                mDataset.remove(getAdapterPosition());
                notifyDataSetChanged();
            } else if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition(), null);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            new AlertDialog.Builder(v.getContext())
                    .setTitle(R.string.delete_dialog_title)
                    .setMessage(R.string.delete_dialog_text)
                    .setPositiveButton(R.string.yes, (dialog, whichButton) -> {
                        // The position is read when Yes is pressed, not when the dialog opened.
                        mDataset.remove(getAdapterPosition());
                        notifyDataSetChanged();
                    })
                    .setNegativeButton(R.string.no, null).show();
            return false;
        }

        @Override
        public void setup(ReceiptItem receiptItem) {
            this.ri = receiptItem;
            // Type 10 tiles load without disk caching, bounded to 3072 by 3072 pixels, and go
            // through requestListener so the decoded bitmap can be encoded. Other types only
            // display a center-cropped image.
            if (receiptItem.getType() == 10)
                Glide.with(itemView.getContext())
                        .load(receiptItem.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(3072, 3072)
                        .listener(requestListener)
                        .into(image);
            else
                Utils.loadImageCenterCrop(receiptItem.getImage(), image, null);
        }

        private final RequestListener<Object, Bitmap> requestListener = new RequestListener<Object, Bitmap>() {
            @Override
            public boolean onException(Exception exception, Object o, Target<Bitmap> target, boolean b) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                if (exception != null) {
                    crashlytics.log(String.valueOf(exception));
                    Log.e(TAG, "load error: " + exception.toString());
                } else {
                    crashlytics.log(String.valueOf("6 " + TAG + " error loading image"));
                    Log.e(TAG, "load error");
                }
                // Returning false leaves the failure to Glide's own handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, boolean b, boolean b1) {
                Log.i(TAG, "onResourceReady");
                // The null check makes the encoding run once per item, even if the tile is bound
                // and loaded again.
                if (ri.getBase64() == null) {
                    new Bitmap2byteArray(ri).execute(bitmap);
                }
                // Returning false lets Glide still put the bitmap into the ImageView.
                return false;
            }
        };

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements ViewHolderSetup {
        private final TextView titleView;
        private final TextView textView;

        HeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.titleView);
            textView = v.findViewById(R.id.header_text);
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes a header cross every column of the staggered grid, which
            // InsertReceiptFragment sets to three.
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void setup(ReceiptItem o) {
            if (titleView != null)
                titleView.setText(o.getTitle());
            textView.setText(o.getText());
        }
    }
}
