// Stand-in for ConvenientBanner's OnItemClickListener (written here from its callers).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
