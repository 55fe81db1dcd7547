/*
 * Shows the breakdown of one salary calculation from a WYTaxBean that actionStart passes in as an
 * Intent extra. initData reads the bean back and turns each percentage rate into an amount by
 * multiplying it by 0.01 and by a figure that CalTaxTools returns for the pre-tax income and city.
 * It subtracts the personal social security, provident fund, special item and a 5000 threshold
 * from the rounded pre-tax income, and runs a positive remainder through taxAwards. It then fills
 * the tax, personal total, take-home pay, employer total and one field per contribution item.
 */
package com.cytaria.calculator.carefree.ui.convert.tax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytaria.calculator.carefree.R
import com.cytaria.calculator.carefree.bean.WYTaxBean
import com.cytaria.calculator.carefree.ui.base.BaseActivity
import com.cytaria.calculator.carefree.util.StatusBarUtil

import java.math.BigDecimal

class WYTaxSalaryResultActivity : BaseActivity() {
    companion object {
        /**
         * actionStart sets this and also sends the bean as an Intent extra; initData reads it back
         * from the Intent, so a screen that the system restores after killing the process has it.
         */
        var taxBean: WYTaxBean? = null

        /**
         * The bean goes into the Intent through the Serializable overload of putExtra, so it must
         * be Serializable for initData's getSerializableExtra to return it.
         */
        fun actionStart(activity: Activity, taxBean: WYTaxBean) {
            this.taxBean = taxBean
            val intent = Intent(activity, WYTaxSalaryResultActivity::class.java)
            intent.putExtra("taxBean", taxBean)
            activity.startActivity(intent)
        }

    }

    /**
     * Bracket lookup: amount times the bracket rate minus that bracket's quick deduction. The
     * caller passes only positive amounts. Example: 5000 gives 5000 * 0.1 - 210 = 290. At
     * 3000 both the first and second formulas give 90.
     */
    private fun taxAwards(awards: BigDecimal): BigDecimal {
        if (awards.toDouble() <= 3000.0) {
            return awards.multiply(BigDecimal("0.03"))
        }
        // Upper bounds are inclusive and the steps meet: at 12000 this gives 1200 - 210 = 990, and
        // the next formula gives 2400 - 1410 = 990 as well; at 25000 both neighbouring formulas
        // give 3590.
        if (awards.toDouble() <= 12000.0) {
            return awards.multiply(BigDecimal("0.1")).subtract(BigDecimal("210"))
        }
        if (awards.toDouble() <= 25000.0) {
            return awards.multiply(BigDecimal("0.2")).subtract(BigDecimal("1410"))
        }
        if (awards.toDouble() <= 35000.0) {
            return awards.multiply(BigDecimal("0.25")).subtract(BigDecimal("2660"))
        }
        if (awards.toDouble() <= 55000.0) {
            return awards.multiply(BigDecimal("0.3")).subtract(BigDecimal("4410"))
        }
        if (awards.toDouble() <= 80000.0) {
            return awards.multiply(BigDecimal("0.35")).subtract(BigDecimal("7160"))
        }
        if (awards.toDouble() > 80000.0) {
            return awards.multiply(BigDecimal("0.45")).subtract(BigDecimal("15160"))
        }
        return BigDecimal.ZERO
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_tax_salary_result
    }

    /**
     * Only sets up the header here; every figure on the screen is filled in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val top = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, top)
        StatusBarUtil.darkMode(this, true)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "工资计算结果"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // The plain cast throws if the extra is missing, so the screen has to be started through
        // actionStart. The value read here also replaces whatever the companion field held.
        taxBean = intent.getSerializableExtra("taxBean") as WYTaxBean
        //税前收入，
        val beforeTax = taxBean!!.preTaxIncome
        // Rounds half-up to two places, so 1234.565 becomes 1234.57. This rounded value, not the
        // raw input, is the start of the taxable base and of the take-home pay below.
        val totalToBeforeTax = BigDecimal(beforeTax).setScale(2, BigDecimal.ROUND_HALF_UP);
        findViewById<TextView>(R.id.tv_preTaxIncome).text = totalToBeforeTax.toString()


        //社保个人缴纳部分,字符串转成double类型
        val totalPersonalSocialSecurity =
            (taxBean!!.personalPension.toDouble() + taxBean!!.personalTreatment.toDouble()
                    + taxBean!!.personalUnemployment.toDouble() + taxBean!!.personalInjury.toDouble()
                    + taxBean!!.personalFertility.toDouble()) * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        // The "%.2f" format only rounds the displayed text. The unrounded double goes on into the
        // BigDecimal arithmetic, so the later totals can differ by a cent from a sum of the shown
        // parts.
        findViewById<TextView>(R.id.tv_total_personal_social_security).text =
            String.format("%.2f", totalPersonalSocialSecurity)




        //公积金个人部分缴纳,字符串转成double类型,

        val totalPersonalProvidentFund =
            (taxBean!!.personalProvidentFund.toDouble()) * 0.01 * CalTaxTools.getProvidentFund(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_total_personal_provident_fund).text =
            String.format("%.2f", totalPersonalProvidentFund)


        //        应纳税额(税前收入-个人社保总和-公积金个人总和-专项额-5000起征点)
        val socialSecurityDeduction = BigDecimal(totalPersonalSocialSecurity)
        val providentFundDeduction = BigDecimal(totalPersonalProvidentFund)
        val specialItemDeduction = BigDecimal(taxBean!!.specialItem)
        val taxThreshold = BigDecimal("5000")
        // Example: pre-tax 10000, social security 1000, provident fund 500 and special item 0 give
        // 10000 - 1000 - 500 - 0 - 5000 = 3500.
        val incomeTaxBase =
            totalToBeforeTax.subtract(socialSecurityDeduction).subtract(providentFundDeduction)
                .subtract(specialItemDeduction).subtract(taxThreshold)


        // taxAwards expects a positive amount, so a base of zero or below gives no tax instead of
        // reaching its lowest bracket. With the 3500 example the tax is 3500 * 0.1 - 210 = 140.
        val incomeTax = if (incomeTaxBase.toDouble() > 0.0) {
            taxAwards(incomeTaxBase)
        } else {
            BigDecimal.ZERO
        }
        findViewById<TextView>(R.id.tv_incomeTax).text =
            incomeTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        // This is what leaves the employee's pay: with the example, 1000 + 500 + 140 = 1640.
        val personalAmount = socialSecurityDeduction.add(providentFundDeduction).add(incomeTax)

        findViewById<TextView>(R.id.tv_personal_amount).text =
            personalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        // Take-home pay is the rounded pre-tax income minus the personal amount: 10000 - 1640 =
        // 8360 in the example.
        val handTotal = totalToBeforeTax.subtract(personalAmount)
        findViewById<TextView>(R.id.tv_hand_salary).text =
            handTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

        // The employer total adds the five employer rates against the getFiveInsurance figure,
        // plus the employer provident fund rate against the getProvidentFund figure. It feeds no
        // other value on this screen.
        val totalUnitSocialSecurity =
            (taxBean!!.unitPension.toDouble() + taxBean!!.unitTreatment.toDouble() +
                    taxBean!!.unitUnemployment.toDouble() +
                    taxBean!!.unitInjury.toDouble() +
                    taxBean!!.unitFertility.toDouble()) * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            ) +
                    taxBean!!.unitProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )

        findViewById<TextView>(R.id.tv_unit_amount).text =
            String.format("%.2f", totalUnitSocialSecurity)

        // From here each item repeats the same rate * 0.01 * figure product used inside the totals
        // above. Before rounding, the personal items add up to the social security and provident
        // fund totals, and the unit items add up to the employer total.
        val personalPension = taxBean!!.personalPension.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
            taxBean!!.preTaxIncome.toDouble(),
            taxBean!!.city
        )
        findViewById<TextView>(R.id.tv_personal_pension).text =
            String.format("%.2f", personalPension)

        val unitPension = taxBean!!.unitPension.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
            taxBean!!.preTaxIncome.toDouble(),
            taxBean!!.city
        )
        findViewById<TextView>(R.id.tv_unit_pension).text =
            String.format("%.2f", unitPension)

        val personalTreatment = taxBean!!.personalTreatment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
            taxBean!!.preTaxIncome.toDouble(),
            taxBean!!.city
        )
        findViewById<TextView>(R.id.tv_personal_treatment).text =
            String.format("%.2f", personalTreatment)

        val unitTreatment = taxBean!!.unitTreatment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
            taxBean!!.preTaxIncome.toDouble(),
            taxBean!!.city
        )

        findViewById<TextView>(R.id.tv_unit_treatment).text =
            String.format("%.2f", unitTreatment)


        val personalUnemployment =
            taxBean!!.personalUnemployment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_personal_unemployment).text =
            String.format("%.2f", personalUnemployment)

        val unitUnemployment =
            taxBean!!.unitUnemployment.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_unit_unemployment).text =
            String.format("%.2f", unitUnemployment)


        val personalInjury =
            taxBean!!.personalInjury.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_personal_injury).text =
            String.format("%.2f", personalInjury)

        val unitInjury =
            taxBean!!.unitInjury.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_unit_injury).text =
            String.format("%.2f", unitInjury)


        val personalFertility =
            taxBean!!.personalFertility.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_personal_fertility).text =
            String.format("%.2f", personalFertility)

        val unitFertility =
            taxBean!!.unitFertility.toDouble() * 0.01 * CalTaxTools.getFiveInsurance(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        findViewById<TextView>(R.id.tv_unit_fertility).text =
            String.format("%.2f", unitFertility)


        // The provident fund items use getProvidentFund rather than getFiveInsurance, matching how
        // totalPersonalProvidentFund and the provident fund part of the employer total are
        // computed.
        val personalProvidentFund =
            taxBean!!.personalProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )

        findViewById<TextView>(R.id.tv_personal_provident_fund).text =
            String.format("%.2f", personalProvidentFund)


        val unitProvidentFund =
            taxBean!!.unitProvidentFund.toDouble() * 0.01 * CalTaxTools.getProvidentFund(
                taxBean!!.preTaxIncome.toDouble(),
                taxBean!!.city
            )
        // The last field filled. No total is computed again here, so the per-item fields only show
        // values and feed nothing else.
        findViewById<TextView>(R.id.tv_unit_provident_fund).text =
            String.format("%.2f", unitProvidentFund)
    }
}
