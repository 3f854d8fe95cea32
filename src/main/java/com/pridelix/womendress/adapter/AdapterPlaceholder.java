package com.pridelix.womendress.adapter;

class AdapterPlaceholder
{
    /**
     * The constructor does nothing, and the class declares no members.
     */
    AdapterPlaceholder()
    {
    }
}
