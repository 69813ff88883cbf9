/*
 * Vertical layout that shows one item's recipe: the item image, the images of its components and
 * of the items it is part of, and an optional recipe cost. The constructor inflates the layout and
 * binds its child views. update then fills them from an Item. Taps on component or part images
 * pass the tagged alias to a registered listener.
 */
package com.zalsazo.easyitems.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.model.Item;
import com.squareup.picasso.Picasso;

public class ItemRecipeCompositeView extends LinearLayout implements View.OnClickListener {
	@BindView(R.id.item_components)
	LinearLayout mItemComponents;
	@BindView(R.id.item)
	ImageView mItemImage;
	@BindView(R.id.item_part)
	LinearLayout mItemPart;
	@BindView(R.id.components_connector)
	ImageView mComponentsConnector;
	@BindView(R.id.part_connector)
	ImageView mPartConnector;
	@BindView(R.id.recipe_cost)
	TextView mRecipeCost;
	private OnItemClickListener mListener;

	public ItemRecipeCompositeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemRecipeCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.item_recipe_composite_view, this, true);
		// Binding has to follow inflation, because the bound child views exist only once the
		// layout has been added to this view.
		ButterKnife.bind(this);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only component and part images get a tag and this listener, so the tag is always an
		// alias string.
		String itemAlias = (String) v.getTag();
		if (mListener != null) {
			mListener.onItemClick(itemAlias);
		}
	}

	/**
	 * update only adds views and hides others, so calling it twice on one view appends a second
	 * set of images.
	 */
	public void update(Item item) {
		loadItemImage(mItemImage, item.alias);

		for (String component : item.components) {
			ImageView componentImage = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_image, this, false);
			componentImage.setTag(component);
			loadItemImage(componentImage, component);
			componentImage.setOnClickListener(this);
			mItemComponents.addView(componentImage);
		}
		if (item.recipeCost > 0) {
			// The recipe image gets no tag or click listener, so tapping it reports nothing.
			final ImageView recipeImage = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_image, this, false);
			loadItemImage(recipeImage, Item.ALIAS_RECIPE);
			mItemComponents.addView(recipeImage);
			mRecipeCost.setText(getContext().getString(R.string.tooltip_recipe_cost, item.recipeCost));
		} else {
			// With no recipe cost, only the cost text is hidden, and no recipe image is added.
			mRecipeCost.setVisibility(GONE);
		}

		for (String part : item.part) {
			ImageView partImage = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_recipe_image, this, false);
			partImage.setTag(part);
			loadItemImage(partImage,part);
			partImage.setOnClickListener(this);
			mItemPart.addView(partImage);
		}

		// Each connector is hidden when its row has no images to connect.
		if (item.components.isEmpty()) {
			mComponentsConnector.setVisibility(GONE);
		}

		if (item.part.isEmpty()) {
			mPartConnector.setVisibility(GONE);
		}
	}

	private void loadItemImage(ImageView view, String alias) {
		// Images come from the bundled assets, found by alias; for example, alias foo loads
		// images/items/foo_lg.png.
		Picasso.get()
				.load("file:///android_asset/images/items/" + alias + "_lg.png")
				.into(view);
	}

	public interface OnItemClickListener {
		void onItemClick(String alias);
	}
}
