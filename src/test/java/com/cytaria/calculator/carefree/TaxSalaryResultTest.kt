/*
 * Checks the figures on the salary result screen, its back button and its restore from the Intent,
 * then the tax brackets and the city limits in CalTaxTools. open, which AppRun also uses, starts
 * the screen through actionStart, so the screen receives exactly the Intent the app builds.
 */
package com.cytaria.calculator.carefree

import android.app.Activity
import android.widget.TextView
import com.cytaria.calculator.carefree.bean.WYTaxBean
import com.cytaria.calculator.carefree.ui.convert.tax.CalTaxTools
import com.cytaria.calculator.carefree.ui.convert.tax.WYTaxSalaryResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens the screen as the app does: a host Activity calls actionStart. */
internal fun open(bean: WYTaxBean): Activity {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    WYTaxSalaryResultActivity.actionStart(host, bean)
    // Robolectric records the started Intent instead of launching it, and that Intent then builds
    // the screen.
    val intent = shadowOf(host).nextStartedActivity
    return Robolectric.buildActivity(WYTaxSalaryResultActivity::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class TaxSalaryResultTest {

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun screenShowsEveryFigureAndBackCloses() {
        val screen = open(
            WYTaxBean(
                preTaxIncome = "20000", personalPension = "8", unitPension = "16",
                personalTreatment = "2", unitTreatment = "9.8", personalUnemployment = "0.5",
                unitUnemployment = "0.5", unitInjury = "0.4", unitFertility = "0.8",
                personalProvidentFund = "12", unitProvidentFund = "12", specialItem = "1000", city = "北京"
            )
        )
        // At a base of 20000, inside 北京's limits, personal insurance is 1600 + 400 + 100 = 2100
        // and the fund is 2400. Taxable income is 20000 − 2100 − 2400 − 1000 − 5000 = 9500, taxed
        // as 3000 × 3% + 6500 × 10% = 740. Deductions of 2100 + 2400 + 740 = 5240 leave 14760. The
        // unit side is 3200 + 1960 + 100 + 80 + 160 + 2400 = 7900.
        val expected = mapOf(
            R.id.tv_title to "工资计算结果", R.id.tv_preTaxIncome to "20000.00",
            R.id.tv_total_personal_social_security to "2100.00", R.id.tv_total_personal_provident_fund to "2400.00",
            R.id.tv_incomeTax to "740.00", R.id.tv_personal_amount to "5240.00", R.id.tv_hand_salary to "14760.00",
            R.id.tv_unit_amount to "7900.00", R.id.tv_personal_pension to "1600.00", R.id.tv_unit_pension to "3200.00",
            R.id.tv_personal_treatment to "400.00", R.id.tv_unit_treatment to "1960.00",
            R.id.tv_personal_unemployment to "100.00", R.id.tv_unit_unemployment to "100.00",
            R.id.tv_personal_injury to "0.00", R.id.tv_unit_injury to "80.00",
            R.id.tv_personal_fertility to "0.00", R.id.tv_unit_fertility to "160.00",
            R.id.tv_personal_provident_fund to "2400.00", R.id.tv_unit_provident_fund to "2400.00"
        )
        // The view's resource name is the failure message, so a mismatch says which figure is
        // wrong.
        expected.forEach { (id, text) -> assertEquals(screen.resources.getResourceEntryName(id), text, screen.text(id)) }

        screen.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)

        // The process was killed: the system restores the screen from its Intent alone.
        WYTaxSalaryResultActivity.taxBean = null
        // Only screen.intent is passed, so the same take-home pay must come back without the
        // static taxBean.
        val restored = Robolectric.buildActivity(WYTaxSalaryResultActivity::class.java, screen.intent).setup().get()
        assertEquals("14760.00", restored.text(R.id.tv_hand_salary))
    }

    @Test
    fun taxBracketsJoinAndNoTaxWithoutBase() {
        // Taxable base = income - 5000 when no rates and no special item are given.
        fun taxOn(income: String) = open(WYTaxBean(preTaxIncome = income)).text(R.id.tv_incomeTax)
        // A base of 50000 crosses five brackets: 90 + 900 + 2600 + 2500 + 4500 = 10590.
        assertEquals("10590.00", taxOn("55000"))
        // For a base of 3000.50, the first 3000 at 3% gives 90 and the last 0.50 at 10% gives
        // 0.05, so the brackets meet without a jump.
        assertEquals("90.05", taxOn("8000.50"))
        // A base of 0 or below gives no tax rather than a negative amount.
        assertEquals("0.00", taxOn("5000"))
        assertEquals("0.00", taxOn("3000"))
    }

    @Test
    fun cityLimitsHoldTheBases() {
        // 3000 is below 北京's insurance floor, so the base rises to 6821; 50000 is cut to the cap
        // of 35283.
        assertEquals(6821.0, CalTaxTools.getFiveInsurance(3000.0, "北京"), 0.0)
        assertEquals(35283.0, CalTaxTools.getFiveInsurance(50000.0, "北京"), 0.0)
        assertEquals(2690.0, CalTaxTools.getProvidentFund(2000.0, "上海"), 0.0)
        assertEquals(36921.0, CalTaxTools.getProvidentFund(50000.0, "上海"), 0.0)
        // A city missing from the table keeps the income itself as its base.
        assertEquals(50000.0, CalTaxTools.getFiveInsurance(50000.0, "其他"), 0.0)
    }
}
