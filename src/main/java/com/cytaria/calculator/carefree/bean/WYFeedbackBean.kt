/*
 * Feedback text and contact, sent as the JSON body of the feedback request.
 */
package com.cytaria.calculator.carefree.bean

data class WYFeedbackBean(val content: String = "", val contact: String = "")
