/*
 * Clamps a monthly income to a city's contribution base range, where each city's array holds both
 * the insurance bounds and the fund bounds.
 */
package com.cytaria.calculator.carefree.ui.convert.tax

/**
 * 缴费基数：收入限定在城市的上下限之间；表中没有的城市按收入本身缴纳。
 */
object CalTaxTools {

    // 城市 to (社保下限, 社保上限, 公积金下限, 公积金上限)，元/月
    private val limits = mapOf(
        "北京" to doubleArrayOf(6821.0, 35283.0, 2420.0, 35283.0),
        "上海" to doubleArrayOf(7384.0, 36921.0, 2690.0, 36921.0)
    )

    fun getFiveInsurance(income: Double, city: String): Double = base(income, city, 0)

    fun getProvidentFund(income: Double, city: String): Double = base(income, city, 2)

    /**
     * index picks a pair of bounds: 0 and 1 for insurance, 2 and 3 for the fund. For 北京, 3000 at
     * index 0 rises to 6821.
     */
    private fun base(income: Double, city: String, index: Int): Double =
        limits[city]?.let { income.coerceIn(it[index], it[index + 1]) } ?: income
}
