// Stand-in for the phone maker's OS widget library (not served): its radio button, here the
// AppCompat one.
package com.transsion.widgetslib.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class OSRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
