/*
 * Inflates the item_base_device layout and keeps typed references to its views, so callers can
 * fill a device row without looking views up by id. The static inflate overloads inflate the
 * layout, optionally add it to a parent, then look up each required child by id in one fixed
 * order. The first child that is absent stops the search, and a NullPointerException names its id.
 * Only when every child is found does inflate call the constructor, which stores each view in a
 * public final field. getRoot returns the inflated MaterialCardView, which is the same object
 * passed to the constructor as rootCard.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.fentenia.smart.google.R;
import com.fentenia.smart.widget.RangeHintView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that accepts any binding can reach this row's root through
 * getRoot. Every field is final and set once by the constructor. A binding built by inflate
 * therefore always holds the exact views found during that one lookup pass, and the fields never
 * change afterwards.
 */
public final class ItemBaseDeviceBinding implements ViewBinding {
    /**
     * Root of the inflated layout, not a child found by id. inflate casts the inflated view to
     * MaterialCardView only in its final return statement. A layout whose root has another type
     * therefore fails with ClassCastException, and only after every child lookup has succeeded.
     */
    @NonNull
    public final MaterialCardView rootCard;

    /**
     * First child that inflate looks up. If R.id.ble_mac_tv is absent, no other id is searched,
     * and the exception names ble_mac_tv.
     */
    @NonNull
    public final TextView bleMacTv;

    /**
     * dataTv1 through dataTv8 are eight TextViews found under R.id.data_tv1 through R.id.data_tv8.
     * Their numbers 1 to 8 match those of the rangeView, statusTv and titleTv fields below, which
     * gives eight parallel numbered sets of views.
     */
    @NonNull
    public final TextView dataTv1;

    @NonNull
    public final TextView dataTv2;

    @NonNull
    public final TextView dataTv3;

    @NonNull
    public final TextView dataTv4;

    @NonNull
    public final TextView dataTv5;

    @NonNull
    public final TextView dataTv6;

    @NonNull
    public final TextView dataTv7;

    @NonNull
    public final TextView dataTv8;

    /**
     * Seven Group fields exist, group2 through group8, and there is no group1. A ConstraintLayout
     * Group passes its visibility to the views it references, so one setVisibility call on a group
     * can show or hide several views together. Which views each group references is set in the
     * layout, not here.
     */
    @NonNull
    public final Group group2;

    @NonNull
    public final Group group3;

    @NonNull
    public final Group group4;

    @NonNull
    public final Group group5;

    @NonNull
    public final Group group6;

    @NonNull
    public final Group group7;

    @NonNull
    public final Group group8;

    /**
     * infoTv1 and infoTv2 form a two-slot set. They are looked up between the guideline and
     * lastUpdateTimeTv, unlike the eight-slot data, range, status and title sets.
     */
    @NonNull
    public final TextView infoTv1;

    @NonNull
    public final TextView infoTv2;

    /**
     * Found under R.id.last_update_time_tv. It is looked up after infoTv2 and before nameTv, so if
     * it is missing, the name, range, status, title and wifi views are never searched.
     */
    @NonNull
    public final TextView lastUpdateTimeTv;

    @NonNull
    public final TextView nameTv;

    /**
     * rangeView1 through rangeView8 are instances of the custom RangeHintView widget. This class
     * only stores them and sets nothing on them, so the caller does all of their configuration.
     */
    @NonNull
    public final RangeHintView rangeView1;

    @NonNull
    public final RangeHintView rangeView2;

    @NonNull
    public final RangeHintView rangeView3;

    @NonNull
    public final RangeHintView rangeView4;

    @NonNull
    public final RangeHintView rangeView5;

    @NonNull
    public final RangeHintView rangeView6;

    @NonNull
    public final RangeHintView rangeView7;

    @NonNull
    public final RangeHintView rangeView8;

    /**
     * statusTv1 through statusTv8 are found under R.id.status_tv1 through R.id.status_tv8. They
     * are looked up as a block after the eight range views.
     */
    @NonNull
    public final TextView statusTv1;

    @NonNull
    public final TextView statusTv2;

    @NonNull
    public final TextView statusTv3;

    @NonNull
    public final TextView statusTv4;

    @NonNull
    public final TextView statusTv5;

    @NonNull
    public final TextView statusTv6;

    @NonNull
    public final TextView statusTv7;

    @NonNull
    public final TextView statusTv8;

    /**
     * titleTv1 through titleTv8 are the last numbered set that inflate looks up. A missing title
     * view therefore means every data, group, range and status view was already found.
     */
    @NonNull
    public final TextView titleTv1;

    @NonNull
    public final TextView titleTv2;

    @NonNull
    public final TextView titleTv3;

    @NonNull
    public final TextView titleTv4;

    @NonNull
    public final TextView titleTv5;

    @NonNull
    public final TextView titleTv6;

    @NonNull
    public final TextView titleTv7;

    @NonNull
    public final TextView titleTv8;

    /**
     * Last child that inflate looks up. Finding it is the only path by which inflate reaches the
     * constructor call.
     */
    @NonNull
    public final TextView wifiMacTv;

    public ItemBaseDeviceBinding(@NonNull MaterialCardView rootCard, @NonNull TextView bleMacTv, @NonNull TextView dataTv1, @NonNull TextView dataTv2, @NonNull TextView dataTv3, @NonNull TextView dataTv4, @NonNull TextView dataTv5, @NonNull TextView dataTv6, @NonNull TextView dataTv7, @NonNull TextView dataTv8, @NonNull Group group2, @NonNull Group group3, @NonNull Group group4, @NonNull Group group5, @NonNull Group group6, @NonNull Group group7, @NonNull Group group8, @NonNull Guideline guideline, @NonNull TextView infoTv1, @NonNull TextView infoTv2, @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull RangeHintView rangeView1, @NonNull RangeHintView rangeView2, @NonNull RangeHintView rangeView3, @NonNull RangeHintView rangeView4, @NonNull RangeHintView rangeView5, @NonNull RangeHintView rangeView6, @NonNull RangeHintView rangeView7, @NonNull RangeHintView rangeView8, @NonNull TextView statusTv1, @NonNull TextView statusTv2, @NonNull TextView statusTv3, @NonNull TextView statusTv4, @NonNull TextView statusTv5, @NonNull TextView statusTv6, @NonNull TextView statusTv7, @NonNull TextView statusTv8, @NonNull TextView titleTv1, @NonNull TextView titleTv2, @NonNull TextView titleTv3, @NonNull TextView titleTv4, @NonNull TextView titleTv5, @NonNull TextView titleTv6, @NonNull TextView titleTv7, @NonNull TextView titleTv8, @NonNull TextView wifiMacTv) {
        // Unlike the other arguments, rootCard is the inflated root view itself rather than a
        // descendant of it.
        this.rootCard = rootCard;
        this.bleMacTv = bleMacTv;
        this.dataTv1 = dataTv1;
        this.dataTv2 = dataTv2;
        this.dataTv3 = dataTv3;
        this.dataTv4 = dataTv4;
        this.dataTv5 = dataTv5;
        this.dataTv6 = dataTv6;
        this.dataTv7 = dataTv7;
        this.dataTv8 = dataTv8;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.group5 = group5;
        this.group6 = group6;
        this.group7 = group7;
        this.group8 = group8;
        this.infoTv1 = infoTv1;
        this.infoTv2 = infoTv2;
        this.lastUpdateTimeTv = lastUpdateTimeTv;
        this.nameTv = nameTv;
        this.rangeView1 = rangeView1;
        this.rangeView2 = rangeView2;
        this.rangeView3 = rangeView3;
        this.rangeView4 = rangeView4;
        this.rangeView5 = rangeView5;
        this.rangeView6 = rangeView6;
        this.rangeView7 = rangeView7;
        this.rangeView8 = rangeView8;
        this.statusTv1 = statusTv1;
        this.statusTv2 = statusTv2;
        this.statusTv3 = statusTv3;
        this.statusTv4 = statusTv4;
        this.statusTv5 = statusTv5;
        this.statusTv6 = statusTv6;
        this.statusTv7 = statusTv7;
        this.statusTv8 = statusTv8;
        this.titleTv1 = titleTv1;
        this.titleTv2 = titleTv2;
        this.titleTv3 = titleTv3;
        this.titleTv4 = titleTv4;
        this.titleTv5 = titleTv5;
        this.titleTv6 = titleTv6;
        this.titleTv7 = titleTv7;
        this.titleTv8 = titleTv8;
        this.wifiMacTv = wifiMacTv;
    }

    /**
     * Delegates with a null parent and attachToParent false. The root element's layout_ attributes
     * are then not resolved against any parent, and the returned view stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static ItemBaseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // attachToParent must be false here, because true would make the three-argument overload
        // call addView on the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException. The method either returns a fully populated
     * binding or throws. It never returns a binding with some views missing.
     */
    @NonNull
    public static ItemBaseDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root gets layout params generated for that parent type.
        // attachToParent is false here so that LayoutInflater returns the card itself rather than
        // the parent. When attachment is wanted, the next step does it separately.
        View view = inflater.inflate(R.layout.item_base_device, parent, false);
        // Attachment happens before the child lookups. If a later lookup fails, the view has
        // already been added to parent, even though the exception leaves the caller without a
        // binding.
        if (attachToParent)
            parent.addView(view);
        // i always holds the id of the view currently being searched for. Each step overwrites i
        // before its lookup, so when the chain stops, i names exactly the missing view. Example:
        // if ble_mac_tv and data_tv1 are found but data_tv2 is not, i equals R.id.data_tv2 when
        // control falls through to the throw.
        int i = R.id.ble_mac_tv;
        // findChildViewById searches below the inflated root for the id and returns null when
        // nothing matches. A match whose class is not TextView fails at this cast with
        // ClassCastException rather than reaching the null check.
        TextView bleMacTv = (TextView) ViewBindings.findChildViewById(view, R.id.ble_mac_tv);
        // Each view that is found opens the next nested block. A null skips every deeper block and
        // goes straight to the throw at the end of the method.
        if (bleMacTv != null) {
            i = R.id.data_tv1;
            TextView dataTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv1);
            if (dataTv1 != null) {
                i = R.id.data_tv2;
                TextView dataTv2 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv2);
                if (dataTv2 != null) {
                    i = R.id.data_tv3;
                    TextView dataTv3 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv3);
                    if (dataTv3 != null) {
                        i = R.id.data_tv4;
                        TextView dataTv4 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv4);
                        if (dataTv4 != null) {
                            i = R.id.data_tv5;
                            TextView dataTv5 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv5);
                            if (dataTv5 != null) {
                                i = R.id.data_tv6;
                                TextView dataTv6 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv6);
                                if (dataTv6 != null) {
                                    i = R.id.data_tv7;
                                    TextView dataTv7 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv7);
                                    if (dataTv7 != null) {
                                        i = R.id.data_tv8;
                                        TextView dataTv8 = (TextView) ViewBindings.findChildViewById(view, R.id.data_tv8);
                                        if (dataTv8 != null) {
                                            // Group lookups come after all eight data views. They
                                            // start at R.id.group2 because no group1 is searched
                                            // for.
                                            i = R.id.group2;
                                            Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.group2);
                                            if (group2 != null) {
                                                i = R.id.group3;
                                                Group group3 = (Group) ViewBindings.findChildViewById(view, R.id.group3);
                                                if (group3 != null) {
                                                    i = R.id.group4;
                                                    Group group4 = (Group) ViewBindings.findChildViewById(view, R.id.group4);
                                                    if (group4 != null) {
                                                        i = R.id.group5;
                                                        Group group5 = (Group) ViewBindings.findChildViewById(view, R.id.group5);
                                                        if (group5 != null) {
                                                            i = R.id.group6;
                                                            Group group6 = (Group) ViewBindings.findChildViewById(view, R.id.group6);
                                                            if (group6 != null) {
                                                                i = R.id.group7;
                                                                Group group7 = (Group) ViewBindings.findChildViewById(view, R.id.group7);
                                                                if (group7 != null) {
                                                                    i = R.id.group8;
                                                                    Group group8 = (Group) ViewBindings.findChildViewById(view, R.id.group8);
                                                                    if (group8 != null) {
                                                                        // The guideline must be present for a binding to be
                                                                        // built. Its lookup follows the same null check and
                                                                        // exception path as every other child.
                                                                        i = R.id.guideline;
                                                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
                                                                        if (guideline != null) {
                                                                            // The two info views are searched right after the
                                                                            // guideline, so a missing info_tv1 reports that id
                                                                            // even if later ids such as name_tv are also absent.
                                                                            // Only the first missing id in this order is ever
                                                                            // reported.
                                                                            i = R.id.info_tv1;
                                                                            TextView infoTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.info_tv1);
                                                                            if (infoTv1 != null) {
                                                                                i = R.id.info_tv2;
                                                                                TextView infoTv2 = (TextView) ViewBindings.findChildViewById(view, R.id.info_tv2);
                                                                                if (infoTv2 != null) {
                                                                                    i = R.id.last_update_time_tv;
                                                                                    TextView lastUpdateTimeTv = (TextView) ViewBindings.findChildViewById(view, R.id.last_update_time_tv);
                                                                                    if (lastUpdateTimeTv != null) {
                                                                                        i = R.id.name_tv;
                                                                                        TextView nameTv = (TextView) ViewBindings.findChildViewById(view, R.id.name_tv);
                                                                                        if (nameTv != null) {
                                                                                            // Range views are cast to RangeHintView. The element
                                                                                            // in the layout must therefore be that class or a
                                                                                            // subclass, or the cast throws ClassCastException.
                                                                                            i = R.id.range_view1;
                                                                                            RangeHintView rangeView1 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view1);
                                                                                            if (rangeView1 != null) {
                                                                                                i = R.id.range_view2;
                                                                                                RangeHintView rangeView2 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view2);
                                                                                                if (rangeView2 != null) {
                                                                                                    i = R.id.range_view3;
                                                                                                    RangeHintView rangeView3 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view3);
                                                                                                    if (rangeView3 != null) {
                                                                                                        i = R.id.range_view4;
                                                                                                        RangeHintView rangeView4 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view4);
                                                                                                        if (rangeView4 != null) {
                                                                                                            i = R.id.range_view5;
                                                                                                            RangeHintView rangeView5 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view5);
                                                                                                            if (rangeView5 != null) {
                                                                                                                i = R.id.range_view6;
                                                                                                                RangeHintView rangeView6 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view6);
                                                                                                                if (rangeView6 != null) {
                                                                                                                    i = R.id.range_view7;
                                                                                                                    RangeHintView rangeView7 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view7);
                                                                                                                    if (rangeView7 != null) {
                                                                                                                        i = R.id.range_view8;
                                                                                                                        RangeHintView rangeView8 = (RangeHintView) ViewBindings.findChildViewById(view, R.id.range_view8);
                                                                                                                        if (rangeView8 != null) {
                                                                                                                            // Status lookups follow the eight range views and
                                                                                                                            // run 1 through 8 in order, like every other
                                                                                                                            // numbered set.
                                                                                                                            i = R.id.status_tv1;
                                                                                                                            TextView statusTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv1);
                                                                                                                            if (statusTv1 != null) {
                                                                                                                                i = R.id.status_tv2;
                                                                                                                                TextView statusTv2 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv2);
                                                                                                                                if (statusTv2 != null) {
                                                                                                                                    i = R.id.status_tv3;
                                                                                                                                    TextView statusTv3 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv3);
                                                                                                                                    if (statusTv3 != null) {
                                                                                                                                        i = R.id.status_tv4;
                                                                                                                                        TextView statusTv4 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv4);
                                                                                                                                        if (statusTv4 != null) {
                                                                                                                                            i = R.id.status_tv5;
                                                                                                                                            TextView statusTv5 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv5);
                                                                                                                                            if (statusTv5 != null) {
                                                                                                                                                i = R.id.status_tv6;
                                                                                                                                                TextView statusTv6 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv6);
                                                                                                                                                if (statusTv6 != null) {
                                                                                                                                                    i = R.id.status_tv7;
                                                                                                                                                    TextView statusTv7 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv7);
                                                                                                                                                    if (statusTv7 != null) {
                                                                                                                                                        i = R.id.status_tv8;
                                                                                                                                                        TextView statusTv8 = (TextView) ViewBindings.findChildViewById(view, R.id.status_tv8);
                                                                                                                                                        if (statusTv8 != null) {
                                                                                                                                                            // Title lookups begin only once all eight status
                                                                                                                                                            // views are found.
                                                                                                                                                            i = R.id.title_tv1;
                                                                                                                                                            TextView titleTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv1);
                                                                                                                                                            if (titleTv1 != null) {
                                                                                                                                                                i = R.id.title_tv2;
                                                                                                                                                                TextView titleTv2 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv2);
                                                                                                                                                                if (titleTv2 != null) {
                                                                                                                                                                    i = R.id.title_tv3;
                                                                                                                                                                    TextView titleTv3 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv3);
                                                                                                                                                                    if (titleTv3 != null) {
                                                                                                                                                                        i = R.id.title_tv4;
                                                                                                                                                                        TextView titleTv4 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv4);
                                                                                                                                                                        if (titleTv4 != null) {
                                                                                                                                                                            i = R.id.title_tv5;
                                                                                                                                                                            TextView titleTv5 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv5);
                                                                                                                                                                            if (titleTv5 != null) {
                                                                                                                                                                                i = R.id.title_tv6;
                                                                                                                                                                                TextView titleTv6 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv6);
                                                                                                                                                                                if (titleTv6 != null) {
                                                                                                                                                                                    i = R.id.title_tv7;
                                                                                                                                                                                    TextView titleTv7 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv7);
                                                                                                                                                                                    if (titleTv7 != null) {
                                                                                                                                                                                        i = R.id.title_tv8;
                                                                                                                                                                                        TextView titleTv8 = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv8);
                                                                                                                                                                                        if (titleTv8 != null) {
                                                                                                                                                                                            // wifi_mac_tv is the final id assigned to i. If it
                                                                                                                                                                                            // alone is missing, the message names wifi_mac_tv.
                                                                                                                                                                                            i = R.id.wifi_mac_tv;
                                                                                                                                                                                            TextView wifiMacTv = (TextView) ViewBindings.findChildViewById(view, R.id.wifi_mac_tv);
                                                                                                                                                                                            // This innermost branch is the method's only return.
                                                                                                                                                                                            // The root is cast to MaterialCardView here, and
                                                                                                                                                                                            // this is the same object that getRoot later
                                                                                                                                                                                            // returns.
                                                                                                                                                                                            if (wifiMacTv != null)
                                                                                                                                                                                                return new ItemBaseDeviceBinding((MaterialCardView) view, bleMacTv, dataTv1, dataTv2, dataTv3, dataTv4, dataTv5, dataTv6, dataTv7, dataTv8, group2, group3, group4, group5, group6, group7, group8, guideline, infoTv1, infoTv2, lastUpdateTimeTv, nameTv, rangeView1, rangeView2, rangeView3, rangeView4, rangeView5, rangeView6, rangeView7, rangeView8, statusTv1, statusTv2, statusTv3, statusTv4, statusTv5, statusTv6, statusTv7, statusTv8, titleTv1, titleTv2, titleTv3, titleTv4, titleTv5, titleTv6, titleTv7, titleTv8, wifiMacTv);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int id back into its full resource name, in the form
        // package:id/entry. For example, a missing title_tv5 gives a message ending in
        // id/title_tv5.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the inflated card. Callers that add the row to a container, or hand it to a
     * RecyclerView.ViewHolder, should use this rather than any child field.
     */
    @Override
    @NonNull
    public View getRoot() {
        // rootCard is the same view that inflate created and, if requested, attached to parent.
        return this.rootCard;
    }
}
