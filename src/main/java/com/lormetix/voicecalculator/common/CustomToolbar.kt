/*
 * A toolbar view that inflates its layout into itself and offers a title, a back icon and a
 * right-hand slot holding an image or a text button. XML attributes set the starting state and the
 * setters change it later. Showing the right image hides the button, and showing the button hides
 * the image with its container, so the setters keep only one on the right. Click listeners are
 * plain lambdas wired to the views.
 */
package com.lormetix.voicecalculator.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lormetix.voicecalculator.R

class CustomToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val btnBack: ImageView
    private val tvTitle: TextView
    private val rightImage: ImageView
    private val rightButton: Button
    /**
     * Container around rightImage; it receives the right-image click and is shown and hidden with
     * the image.
     */
    private val navRightImagell: LinearLayout

    init {
        // Attaching to this view makes the layout's root a child of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this, true)

        btnBack = findViewById(R.id.navBack)
        tvTitle = findViewById(R.id.navTitle)
        rightImage = findViewById(R.id.navRightImage)
        rightButton = findViewById(R.id.navRightButton)
        navRightImagell=findViewById(R.id.navRightImagell)

        // With no attributes, every view keeps the visibility the layout gives it; with
        // attributes, each flag not set counts as false and hides its view.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomToolbar)
            val title = typedArray.getString(R.styleable.CustomToolbar_titleText)
            val showBackButton = typedArray.getBoolean(R.styleable.CustomToolbar_showBackButton, false)
            val showRightImage = typedArray.getBoolean(R.styleable.CustomToolbar_showRightImage, false)
            val showRightButton = typedArray.getBoolean(R.styleable.CustomToolbar_showRightButton, false)
            typedArray.recycle()

            // A missing titleText falls back to a fixed default.
            tvTitle.text = title ?: "标题"
            btnBack.visibility = if (showBackButton) View.VISIBLE else View.GONE
            rightImage.visibility = if (showRightImage) View.VISIBLE else View.GONE
            navRightImagell.visibility = if (showRightImage) View.VISIBLE else View.GONE

            // Unlike the setters, both right-side flags may be true here, leaving image and button
            // visible together.
            rightButton.visibility = if (showRightButton) View.VISIBLE else View.GONE
        }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun showBackButton(show: Boolean) {
        btnBack.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Showing the image hides the button, but hiding the image leaves the button as it was.
     */
    fun showRightImage(show: Boolean) {
        rightImage.visibility = if (show) View.VISIBLE else View.GONE
        if(show){
            rightButton.visibility = View.GONE
        }
        navRightImagell.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showRightButton(show: Boolean) {
        rightButton.visibility = if (show) View.VISIBLE else View.GONE
        // The image's container goes with it, so its click area does not stay beside the button.
        if(show){
            rightImage.visibility = View.GONE
            navRightImagell.visibility = View.GONE
        }
    }

    fun setRightImageResource(resId: Int) {
        rightImage.setImageResource(resId)
    }

    fun setRightButtonText(text: String) {
        rightButton.text = text
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        btnBack.setOnClickListener { listener() }
    }

    fun setOnRightImageClickListener(listener: () -> Unit) {
        // The listener goes on the container, so a tap anywhere in it counts, not only on the
        // image.
        navRightImagell.setOnClickListener { listener() }
    }

     fun setOnRightButtonClickListener(listener: () -> Unit) {
        rightButton.setOnClickListener { listener() }
    }
}
