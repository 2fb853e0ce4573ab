package com.dorsavel.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LuhnValidatorTest {

	@Test
	public void acceptsCardNumbersWithAValidCheckDigitOnly() {
		assertTrue(new LuhnValidator("4111111111111111").isValid());
		assertFalse(new LuhnValidator("4111111111111112").isValid());
		assertFalse(new LuhnValidator("0000").isValid());
	}
}
