package com.cytaria.calculator.carefree.bean

import java.io.Serializable

/**
 * 工资计算的输入，字段为表单的文本；各项费率为百分数。
 */
data class WYTaxBean(
    var preTaxIncome: String = "0",
    var personalPension: String = "0",
    var unitPension: String = "0",
    var personalTreatment: String = "0",
    var unitTreatment: String = "0",
    var personalUnemployment: String = "0",
    var unitUnemployment: String = "0",
    var personalInjury: String = "0",
    var unitInjury: String = "0",
    var personalFertility: String = "0",
    var unitFertility: String = "0",
    var personalProvidentFund: String = "0",
    var unitProvidentFund: String = "0",
    var specialItem: String = "0",
    var city: String = ""
) : Serializable
