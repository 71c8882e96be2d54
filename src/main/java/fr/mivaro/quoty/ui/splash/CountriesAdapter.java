/*
 * Shows an array of countries in a RecyclerView, one row per country with its flag image and name
 * from the cell_countries layout. The array and the click listener come from the ListAdapter base
 * class. Each row's holder reports a tap by passing its current adapter position to that listener,
 * with null as the third argument.
 */
package fr.mivaro.quoty.ui.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.Country;
import fr.mivaro.quoty.ui.base.ListAdapter;

public class CountriesAdapter extends ListAdapter<Country[]> {

    public CountriesAdapter(Country[] dataset) {
        super(dataset);
    }

    @Override
    public int getItemCount() {
        // A null array is shown as an empty list instead of failing on length.
        return mDataset == null ? 0 :mDataset.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.cell_countries, parent, false);
        return new CountryHolder(rootView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CountryHolder) holder).setup(mDataset[position]);
    }

    class CountryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView textView;

        CountryHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }

        public void setup(Country country) {
            // getFlag is passed to setImageResource, so it is used as a drawable resource ID.
            imageView.setImageResource(country.getFlag());
            textView.setText(country.getName());
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition gives NO_POSITION when the row's place in the data is not known,
            // for example while it is being removed, so such taps are ignored.
            if(mItemClickListener != null && position != RecyclerView.NO_POSITION)
                mItemClickListener.onItemClick(v, position, null);
        }
    }
}
