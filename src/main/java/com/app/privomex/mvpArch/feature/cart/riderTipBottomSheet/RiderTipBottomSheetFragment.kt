package com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ViewClickDispatcher
import com.app.foodmandu.databinding.BottomSheetRiderTipBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Picks the rider tip: one of five amounts (the 150 option through ViewClickDispatcher kind 18) or
 * a typed one. Confirming passes [tipAmount] to [onTipChosen], whose owner then closes the sheet.
 */
class RiderTipBottomSheetFragment : BottomSheetDialogFragment() {
    @JvmField
    var binding: BottomSheetRiderTipBinding? = null

    /** The tip picked so far. */
    var tipAmount: String = ""

    var onTipChosen: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetRiderTipBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val options = listOf(binding.firstTipOption, binding.secondTipOption, binding.tip150Option, binding.fourthTipOption, binding.fifthTipOption)
        binding.tip150Option.setOnClickListener(ViewClickDispatcher(this, 18))
        for (option in options - binding.tip150Option) {
            option.setOnClickListener { pick(option, options) }
        }
        binding.btnConfirmTip.setOnClickListener {
            val typed = binding.tipAmountInput.text?.toString()?.trim().orEmpty()
            if (typed.isNotEmpty()) tipAmount = typed
            // The owner closes the sheet once it has the tip; without one it closes itself.
            onTipChosen?.invoke(tipAmount) ?: dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Marks [option] alone and takes its amount. */
    private fun pick(option: TextView, options: List<TextView>) {
        options.forEach { if (it === option) selectOption(it) else deselectOption(it) }
        tipAmount = option.text.toString()
        binding?.tipAmountInput?.setText(tipAmount)
    }

    companion object {
        /** Shows [option] as chosen. */
        @JvmStatic
        fun selectOption(option: View?) {
            option?.isSelected = true
        }

        /** Shows [option] as not chosen. */
        @JvmStatic
        fun deselectOption(option: View?) {
            option?.isSelected = false
        }
    }
}
