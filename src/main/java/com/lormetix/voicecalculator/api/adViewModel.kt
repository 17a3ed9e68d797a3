/*
 * Holds a single count, which is 0 when the constructor gets no argument.
 */
package com.lormetix.voicecalculator.api

data class adViewModel(
    val count: Int = 0
)
