/*
 * A voice calculator screen that builds an arithmetic expression as text in the input view,
 * evaluates it when equals is pressed, keeps a running history, and reads digits and results aloud
 * through TextToSpeech unless muted. Button listeners registered in onViewCreated edit the
 * expression string directly through handleNumberInput, handleOperator and the dot and percent
 * handlers. The equals handler passes the string to evaluateExpression, which uses solveExpression
 * to reduce multiplication and division left to right before addition and subtraction, cutting
 * operands out with getLeftNumber and getRightNumber. Handlers share isResultDisplayed, which
 * makes the next digit replace the text, and resultStr, which lets an operator continue from the
 * last result.
 */
package com.lormetix.voicecalculator.fragment

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lormetix.voicecalculator.R
import com.lormetix.voicecalculator.common.BaseFragment
import com.lormetix.voicecalculator.databinding.ActivityCalculatorBinding
import java.util.Locale
import kotlin.math.truncate

class CalculatorFragment: BaseFragment() {

    /**
     * Set in onCreateView and dereferenced with !! in onViewCreated and every listener, so
     * onCreateView must run first.
     */
    private var binding: ActivityCalculatorBinding? = null

    //运算输入框
    private lateinit var display: TextView


    private val TTS_DEFAULT_ONLINE_VOICE = "TTS ONLINE VOICE"
    private val TTS_DEFAULT_ONLINE_VOICE_TYPE = "TTS ONLINE VOICE TYPE"

    private var engineHandler: Long = 0

    //播放语音开关
    private var isCanSpeak = true



    /**
     * Grows by one "expression=result" line per evaluation and is never trimmed here; it is copied
     * into historyDisplay after each append.
     */
    private var historyText = "" // 累积历史记录
    /**
     * Formatted last result; while the input text contains '=', the equals button and
     * handleOperator read this instead, so after "2+3=5" pressing "+" continues from "5".
     */
    private var resultStr = ""
    /**
     * True right after equals, so the next digit or dot starts a new number instead of appending
     * to the "expr=result" text.
     */
    private var isResultDisplayed = false // 标记是否已显示结果
    private var textToSpeech:TextToSpeech? = null// TTS引擎



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityCalculatorBinding.inflate(inflater,container,false)

        return binding!!.root
    }

    override fun getLogTag(): String {
        TODO("Not yet implemented")
    }

    override fun getLayout(): Int {
        return R.layout.activity_calculator
    }

    override fun initView(rootView: View) {
        TODO("Not yet implemented")
    }


    /**
     * 朗读文本，静音时不朗读
     */
    fun speak(text: String) {
        if (!isCanSpeak){
            return
        }
        // QUEUE_ADD appends to the speech queue, so quick presses are spoken in order rather than
        // cutting each other off; while textToSpeech is null nothing is spoken.
        textToSpeech?.speak(text,TextToSpeech.QUEUE_ADD,null,null)
    }

    /**
     * 停止语音合成
     */
    fun stop() {
        // Drops the utterance in progress and everything queued by speak.
        textToSpeech?.stop()
    }
    fun destroy() {
        // After shutdown this TextToSpeech instance can no longer speak; a new instance would have
        // to be created.
        textToSpeech?.shutdown()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        display = binding!!.currentInput

        // Chinese is requested only once the engine reports SUCCESS; a missing or unsupported
        // language is only logged.
        textToSpeech = TextToSpeech(requireContext()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result = textToSpeech?.setLanguage(Locale.CHINESE)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("", "")
                }
            }
        }
        val historyDisplay = binding!!.historyDisplay
        val currentInput = binding!!.currentInput
        val resultDisplay = binding!!.resultDisplay


        binding!!.btnAc.setOnClickListener {
            // AC clears only the input text; historyText, resultStr, the result line and
            // isResultDisplayed keep their values.
            display.text = ""
        }

        // 静音开关
        binding!!.imgSp.setOnClickListener {
            if (isCanSpeak) {
                binding!!.imgSp.setImageResource(R.drawable.jingyin)
                isCanSpeak = false
            } else {
                binding!!.imgSp.setImageResource(R.drawable.shuohua)
                isCanSpeak = true
            }
        }

        // 数字按钮
        binding!!.btn0.setOnClickListener { handleNumberInput("0") }
        binding!!.btn1.setOnClickListener { handleNumberInput("1") }
        binding!!.btn2.setOnClickListener { handleNumberInput("2") }
        binding!!.btn3.setOnClickListener { handleNumberInput("3") }
        binding!!.btn4.setOnClickListener { handleNumberInput("4") }
        binding!!.btn5.setOnClickListener { handleNumberInput("5") }
        binding!!.btn6.setOnClickListener { handleNumberInput("6") }
        binding!!.btn7.setOnClickListener { handleNumberInput("7") }
        binding!!.btn8.setOnClickListener { handleNumberInput("8") }
        binding!!.btn9.setOnClickListener { handleNumberInput("9") }

        // 小数点按钮
        binding!!.btnDot.setOnClickListener(View.OnClickListener {
            speak("")
            val currentText = currentInput.text.toString()
            // Both branches test only the number after the last operator, so "1.5+2" still becomes
            // "1.5+2."; the outer test only decides how a displayed result is handled.
            if (currentText.contains(".")) {
                // 如果已经包含小数点且是结果状态，重置输入
                if (isResultDisplayed) {
                    // A shown result such as "3=1.5" contains '.', so a dot here starts a fresh
                    // "0." entry.
                    currentInput.text = "0."
                    isResultDisplayed = false
                    return@OnClickListener
                }

                // 检查是否可以在当前数字中添加小数点
                val lastNumberStart =
                    currentText.lastIndexOfAny(charArrayOf('+', '-', 'x', '÷')) // 找到数学符号的位置
                // With no operator, lastIndexOfAny gives -1 and the whole text counts as the
                // current number.
                val lastNumber =
                    if (lastNumberStart >= 0) currentText.substring(lastNumberStart + 1) else currentText

                // 如果是运算符结尾，不允许添加小数点
                val lastChar = currentText.lastOrNull()
                // A trailing operator blocks the dot, so "3+" stays "3+" and no "0." is inserted
                // after it.
                if (lastChar in listOf('+', '-', 'x', '÷')) {
                    return@OnClickListener
                }

                // 如果当前数字不包含小数点，则添加
                if (!lastNumber.contains(".")) {
                    currentInput.text = "$currentText."
                }
            } else {
                // 如果没有小数点
                if (currentText.isEmpty() || isResultDisplayed) {
                    currentInput.text = "0."
                    isResultDisplayed = false
                } else {
                    // 检查是否可以在当前数字中添加小数点
                    val lastNumberStart =
                        currentText.lastIndexOfAny(charArrayOf('+', '-', 'x', '÷')) // 找到数学符号的位置
                    val lastNumber =
                        if (lastNumberStart >= 0) currentText.substring(lastNumberStart + 1) else currentText

                    // 如果是运算符结尾，不允许添加小数点
                    val lastChar = currentText.lastOrNull()
                    if (lastChar in listOf('+', '-', 'x', '÷')) {
                        return@OnClickListener
                    }

                    // 如果当前数字不包含小数点，则添加
                    if (!lastNumber.contains(".")) {
                        currentInput.text = "$currentText."
                    }
                }
            }
            // Every path that reaches this line clears the result line, even if the input text was
            // left unchanged.
            resultDisplay.text = ""
        })

        // 加法按钮
        binding!!.btnAdd.setOnClickListener(View.OnClickListener {
            speak("")
            handleOperator("+", currentInput, resultDisplay)
        })


        // 减法按钮
        binding!!.btnSubtract.setOnClickListener(View.OnClickListener {
            speak("")
            handleOperator("-", currentInput, resultDisplay)
        })

        // 乘法按钮
        binding!!.btnMultiply.setOnClickListener(View.OnClickListener {
            speak("")
            handleOperator("x", currentInput, resultDisplay)
        })

        // 除法按钮
        binding!!.btnDivide.setOnClickListener(View.OnClickListener {
            speak("")
            handleOperator("÷", currentInput, resultDisplay)
        })

        // 等号按钮
        binding!!.btnEqual.setOnClickListener(View.OnClickListener {

            // Once the input shows "expr=result", pressing equals again evaluates resultStr alone,
            // so "2+3=5" becomes "5=5".
            val expression = if (currentInput.text.toString().contains("=")) {
                resultStr
            } else {
                currentInput.text.toString()
            }
            if (expression.isNotEmpty()) {
                // 检查最后一个字符是否为运算符，如果是则不进行计算
                val lastChar = expression.lastOrNull()
                // An expression ending in an operator is ignored, so "3+" does nothing on equals.
                if (lastChar in listOf('+', '-', 'x', '÷')) {
                    return@OnClickListener
                }

                // evaluateExpression returns NaN rather than throwing, so a malformed expression
                // is recorded and spoken as "NaN".
                val result = evaluateExpression(expression)
                // 保存到历史记录
                resultStr = resultDisplay(result)
                // For "2+3" this appends "2+3=5" and a newline.
                historyText = "$historyText$expression=$resultStr\n"
                historyDisplay.text = historyText
                // 显示结果
                currentInput.text = "$expression=${resultDisplay(result)}"

                resultDisplay.text = resultStr
                speak(resultStr)
                // 设置结果显示状态为true
                isResultDisplayed = true
            }
        })

        // 删除按钮
        binding!!.btnDelete.setOnClickListener {
            // Deletes one character from whatever is shown, including an "expr=result" text,
            // without changing isResultDisplayed.
            if (currentInput.length() > 0) {
                // 删除最后一个字符
                currentInput.text = currentInput.text.toString().dropLast(1)
                // 如果删除后内容为空，只清空结果显示
                if (currentInput.text.isEmpty()) {
                    resultDisplay.text = ""
                }
            }
        }

        // 百分比按钮
        binding!!.btnPercent.setOnClickListener {
            val currentText = currentInput.text.toString()
            if (currentText.isNotEmpty()) {
                // 检查最后一个字符是否为运算符，如果是则不进行百分比计算
                val lastChar = currentText.lastOrNull()
                if (lastChar in listOf('+', '-', 'x', '÷')) {
                    return@setOnClickListener
                }

                // 检查当前输入是否包含运算符，如果包含则只对最后一个数字进行百分比计算
                val lastOperatorIndex = currentText.lastIndexOfAny(charArrayOf('+', '-', 'x', '÷'))
                if (lastOperatorIndex == -1) {
                    // 没有运算符，直接对整个数字除以100
                    try {
                        val value = currentText.toDouble() / 100
                        currentInput.text = resultDisplay(value)
                    } catch (e: NumberFormatException) {

                    }
                } else {
                    // 有运算符，只对最后一个数字进行百分比计算
                    val lastNumberStr = currentText.substring(lastOperatorIndex + 1)
                    // A tail that does not parse, such as "3=5" taken from "2+3=5", throws
                    // NumberFormatException and the input stays as it was.
                    try {
                        val lastNumber = lastNumberStr.toDouble()
                        val percentValue = lastNumber / 100
                        val prefix = currentText.substring(0, lastOperatorIndex + 1)
                        currentInput.text = prefix + resultDisplay(percentValue)
                    } catch (e: NumberFormatException) {

                    }
                }
            }
        }

    }




    // 处理数字输入
    private fun handleNumberInput(number: String){
        // Each digit is spoken first; the mute check happens inside speak.
        speak(number) // 朗读输入的数字
        // 如果之前显示了结果，重置输入
        if (isResultDisplayed) {
            display.text = number
            isResultDisplayed = false
        } else {
            if (display.text.toString().length == 0) {
                display.text = number
            } else {
                display.text = "${display.text}${number}"
            }
        }

    }

    /**
     * NaN % 1 and Infinity % 1 are NaN, not 0.0, so those values go to plainString; whole numbers
     * go through BigInteger, so 1e20 prints all 21 digits instead of "1.0E20".
     */
    fun resultDisplay(result:Double):String{
        val resultString = if (result % 1 == 0.0) {
            // 如果是整数，不显示小数点（不截断到 Int 范围）
            result.toBigDecimal().toBigInteger().toString()
        } else {
            // 如果有小数部分，显示完整结果（不用科学计数法，结果可继续参与运算）
            plainString(result)
        }
        return resultString
    }

    // 普通小数形式（科学计数法的 E 无法被解析）；Infinity、NaN 保持原样
    private fun plainString(value: Double): String {
        // Plain notation keeps results parseable by later evaluations, e.g. 1.5E-7 becomes
        // "0.00000015"; the finite check is needed because toBigDecimal throws on NaN and
        // Infinity.
        return if (value.isFinite()) value.toBigDecimal().stripTrailingZeros().toPlainString() else value.toString()
    }

    // 计算表达式
    private fun evaluateExpression(expression: String): Double {
        return try {
            // 优先处理乘法和除法
            val result = solveExpression(expression)
            // truncate leaves a whole value unchanged; the return stays a Double.
            if (result % 1 == 0.0) {
                // 如果是整数，去掉小数部分
                truncate(result)
            } else {
                // 如果有小数部分，保留完整结果
                result
            }
        } catch (e: Exception) {
            // 无法解析的表达式不当作 0，显示为 NaN
            Double.NaN
        }
    }
    // 解决表达式，考虑运算符优先级
    private fun solveExpression(expression: String): Double {
        // 先处理乘法和除法
        var expr = expression
        // Takes the leftmost of 'x' and '÷' so they apply left to right: "8÷2x3" becomes "4x3",
        // then "12".
        while (expr.contains("x") || expr.contains("÷")) {
            var opIndex = expr.indexOf("x")
            val divIndex = expr.indexOf("÷")

            if (opIndex == -1 || divIndex == -1) {
                opIndex = if (opIndex == -1) divIndex else opIndex
            } else {
                opIndex = minOf(opIndex, divIndex)
            }

            if (opIndex <= 0 || opIndex >= expr.length - 1) {
                break
            }

            val leftNum = getLeftNumber(expr, opIndex)
            val rightNum = getRightNumber(expr, opIndex)

            val leftValue = leftNum.toDouble()
            val rightValue = rightNum.toDouble()

            val result = when (expr[opIndex]) {
                'x' -> leftValue * rightValue
                else -> leftValue / rightValue
            }

            // The result replaces "left operand, operator, right operand"; for "2+3x4" the parts
            // are "2+" and "", giving "2+12".
            val leftPart = expr.substring(0, opIndex - leftNum.length)
            val rightPart = expr.substring(opIndex + 1 + rightNum.length)

            expr = "$leftPart${plainString(result)}$rightPart"
        }

        // 再处理加法和减法
        while (expr.contains("+") || expr.indexOf("-", 1) != -1) {
            var opIndex = expr.indexOf("+")
            // "-2+3" skips the leading '-', picks '+' at index 2, and getLeftNumber keeps the sign
            // to give "-2", so the result is "1".
            val minusOp = if (expr[0] == '-') expr.indexOf("-", 1) else expr.indexOf("-")

            if (opIndex == -1 || minusOp == -1) {
                opIndex = if (opIndex == -1) minusOp else opIndex
            } else {
                opIndex = minOf(opIndex, minusOp)
            }

            if (opIndex <= 0 || opIndex >= expr.length - 1) {
                break
            }

            val leftNum = getLeftNumber(expr, opIndex)
            val rightNum = getRightNumber(expr, opIndex)

            val leftValue = leftNum.toDouble()
            val rightValue = rightNum.toDouble()

            val result = when (expr[opIndex]) {
                '+' -> leftValue + rightValue
                else -> leftValue - rightValue
            }

            val leftPart = expr.substring(0, opIndex - leftNum.length)
            val rightPart = expr.substring(opIndex + 1 + rightNum.length)

            expr = "$leftPart${plainString(result)}$rightPart"
        }

        return expr.toDouble()
    }

    // 获取操作符左侧的数字
    private fun getLeftNumber(expr: String, opIndex: Int): String {
        // Scans left over digits and dots; at index 0 a '-', digit or dot is kept, otherwise the
        // start moves one right past the stopping character. In "2+3x4" the scan stops at '+' and
        // returns "3".
        var startIndex = opIndex - 1

        // 向左移动直到遇到运算符或表达式开头
        while (startIndex > 0 && (expr[startIndex].isDigit() || expr[startIndex] == '.')) {
            startIndex--
        }

        // 调整起始位置以包含负号（如果存在）
        if (startIndex == 0 && (expr[startIndex] == '-' || expr[startIndex].isDigit() || expr[startIndex] == '.')) {
            // 包含第一个字符，不需要加1
        } else {
            startIndex++
        }

        return expr.substring(startIndex, opIndex)
    }

    // 获取操作符右侧的数字
    private fun getRightNumber(expr: String, opIndex: Int): String {
        // One '-' right after the operator is taken as the operand's sign, so in "4x-2" the right
        // operand is "-2".
        val startIndex = opIndex + 1
        var endIndex = startIndex

        // 检查是否有负号
        if (startIndex < expr.length && expr[startIndex] == '-') {
            endIndex = startIndex + 1
        }

        // 向右移动直到遇到运算符或表达式结尾
        while (endIndex < expr.length && (expr[endIndex].isDigit() || expr[endIndex] == '.')) {
            endIndex++
        }

        return expr.substring(startIndex, endIndex)
    }

    // 通用数字输入方法
    private fun appendToDisplay(value: String, currentInput: TextView, resultDisplay: TextView) {


        // Appends without checking isResultDisplayed, so after a result the text would extend the
        // "expr=result" line.
        currentInput.text = "${currentInput.text}${value}"
        resultDisplay.text = ""
    }

    // 处理运算符
    private fun handleOperator(operator: String, currentInput: TextView, resultDisplay: TextView) {
        // 设置结果显示状态为false，允许继续输入
        isResultDisplayed = false

        // After "2+3=5", pressing "x" turns the input into "5x".
        val currentText = if (currentInput.text.toString().contains("=")) {
            resultStr // 使用上一次的结果作为基础
        } else {
            currentInput.text.toString()
        }

        if (currentText.isEmpty()) {
            // 如果当前输入为空，自动填充0
            currentInput.text = "0" + operator
        } else {
            val lastChar = currentText.lastOrNull()

            // 检查最后一个字符是否为运算符
            if (lastChar in listOf('+', '-', 'x', '÷')) {
                // 替换最后一个运算符
                currentInput.text = currentText.dropLast(1) + operator
            } else if (lastChar != '.') { // 避免运算符前紧跟小数点
                // 添加运算符
                currentInput.text = currentText + operator
            }
        }

        resultDisplay.text = ""
    }
}
