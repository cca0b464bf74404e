/*
 * Checks that NativeTemplates.getTemplate picks its template by its third argument: the six known
 * types each yield a template, and an unknown type falls back to the default.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render.template

import com.bytedance.sdk.openadsdk.core.sc.TemplateContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NativeTemplatesTest {

    @Test
    fun eachTemplateTypeHasItsTemplateAndAnUnknownTypeGetsTheDefault() {
        val provider = NativeTemplates()
        // Type 0 is not among the known types, so this call gives the default.
        val default = provider.getTemplate(TemplateContext(), 7, 0)
        val templates = listOf(2, 3, 4, 5, 15, 16).associateWith { provider.getTemplate(TemplateContext(), 0, it) }
        assertTrue(templates.values.all { "main_template" in it })
        // Types 3, 5 and 16 share one row layout, type 2 is the default's layout, 4 and 15 have their own.
        assertEquals(setOf(templates[3]), setOf(templates[5], templates[16]))
        // Seven templates collapse to four: 3, 5 and 16 as one, 2 equal to the default, then 4 and
        // 15.
        assertEquals(4, (templates.values + default).distinct().size)
        assertTrue("only type 4 quotes its keys", templates[4]!!.contains("\"main_template\"") && templates.values.count { "\"main_template\"" in it } == 1)
        assertEquals(default, provider.getTemplate(TemplateContext(), 3, -1))
        assertEquals(default, provider.getTemplate(TemplateContext(), 0, 99))
    }
}
