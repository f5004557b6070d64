/*
 * Binds the premium screen layout to public fields, one per view, all looked up once in the
 * constructor. The layout declares no variables or observed fields, so the binding methods below
 * accept nothing and never have work pending.
 */
package com.dorlavia.logomaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;

/**
 * Data binding for R.layout.activity_premium_main (NewPremium). The layout binds no variables, so
 * there is nothing to execute.
 */
public class ActivityPremiumMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout buyWeek, buyMonthly, buyquarterly, buyYear;

  @NonNull
  public final TextView basicPrice, monthlyPrice, quarterlyPrice, yearPrice;

  @NonNull
  public final TextView oldBasicPrice, oldMonthlyPrice, oldYearPrice, tabWatchVideo;

  public ActivityPremiumMainBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The 0 is the number of observed local fields; none are tracked, so onFieldChange is never
    // needed.
    super(bindingComponent, root, 0);
    ivClose = root.findViewById(R.id.ivClose);
    buyWeek = root.findViewById(R.id.buyWeek);
    buyMonthly = root.findViewById(R.id.buyMonthly);
    buyquarterly = root.findViewById(R.id.buyquarterly);
    buyYear = root.findViewById(R.id.buyYear);
    basicPrice = root.findViewById(R.id.basicPrice);
    monthlyPrice = root.findViewById(R.id.monthlyPrice);
    quarterlyPrice = root.findViewById(R.id.quarterlyPrice);
    yearPrice = root.findViewById(R.id.yearPrice);
    oldBasicPrice = root.findViewById(R.id.oldBasicPrice);
    oldMonthlyPrice = root.findViewById(R.id.oldMonthlyPrice);
    oldYearPrice = root.findViewById(R.id.oldYearPrice);
    tabWatchVideo = root.findViewById(R.id.tabWatchVideo);
    // The root's tag is cleared and replaced by setRootTag, which ties the view to this binding so
    // it can be found from the view later.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, telling the caller that the variable was not used by this
    // layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to write to the views; they are only set from code that holds the fields.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  /**
   * Always false, so executePendingBindings has nothing to run.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
