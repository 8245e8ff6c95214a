/*
 * A RecyclerView holder whose item view is its binding's root.
 */
package com.tools.app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolderWithBinding<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
