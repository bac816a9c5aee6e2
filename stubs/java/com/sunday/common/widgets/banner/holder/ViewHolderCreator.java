// Stands in for com.sunday.common.widgets.banner.holder.ViewHolderCreator of the maker's common
// library (not served): gives ConvenientBanner the holder for each page it builds.
package com.sunday.common.widgets.banner.holder;

public interface ViewHolderCreator<H extends Holder<?>> {

    H createHolder();
}
