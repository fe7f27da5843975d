/*
 * Checks the thresholds of the VOLUME_USAGE event as they are updated and restored on one system
 * and copied from another, by comparing the exact event_redefine_threshold commands sent. Each
 * operation here first sets all five severities to 0, from Informational up to Critical. It then
 * writes its own values from Critical downwards.
 */
package com.obtaren;

import com.obtaren.operationsManager.operations.McEventThresholdsOperation;
import com.obtaren.operationsManager.operations.OperationsTypes.EventThresholdOperationType;
import com.obtaren.stubs.StandInSystem;

import org.junit.Test;

/** Job 28: event thresholds, updated, copied from a source system and restored to the defaults. */
public class EventThresholdsTest extends JobTestSupport {

	/**
	 * Only the operation type and source system differ between uses: update and restore pass null,
	 * while copy passes the source system's id.
	 */
	private static McEventThresholdsOperation thresholds(EventThresholdOperationType type, String sourceSystem) {
		McEventThresholdsOperation op = new McEventThresholdsOperation(type);
		op.setEventCode("VOLUME_USAGE");
		op.setSourceSystem(sourceSystem);
		return op;
	}

	@Test
	public void updateCopyAndRestoreDefaults() throws Exception {
		StandInSystem source = system("thresholds-source"), target = system("thresholds-target");
		// Ids mix ordinals and names: "1" is Warning (70), "3" is Major (90) and "Critical" stays
		// Critical (95). This is why the copy writes Critical 95, Major 90 and Warning 70.
		source.objects.put("EVENT_DEF", objects(object("code", "VOLUME_USAGE",
				"thresholds", objects(object("id", "1", "value", "70"), object("id", "Critical", "value", "95"), object("id", "3", "value", "90")))));
		// The OTHER event is ignored. The VOLUME_USAGE defaults "2" and "4" map to Minor 80 and
		// Critical 99, the only values written after the restore's reset.
		target.objects.put("EVENT_DEF", objects(object("code", "OTHER", "default_thresholds", objects(object("id", "0", "value", "1"))),
				object("code", "VOLUME_USAGE", "default_thresholds", objects(object("id", "2", "value", "80"), object("id", "4", "value", "99")))));
		// Minor and Informational are left unset, so the update writes them as 0. The restore and
		// the copy write only the severities they have.
		McEventThresholdsOperation update = thresholds(EventThresholdOperationType.UPDATE, null);
		update.setWarningValue(60);
		update.setMajorValue(85);
		update.setCriticalValue(97);
		run(ops(update, thresholds(EventThresholdOperationType.RESTORE_DEFAULTS, null)), true, target);

		assertCommands(target,
				"event_redefine_threshold severity=\"Informational\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Warning\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Minor\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Major\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Critical\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Critical\" code=\"VOLUME_USAGE\" threshold=\"97\"",
				"event_redefine_threshold severity=\"Major\" code=\"VOLUME_USAGE\" threshold=\"85\"",
				"event_redefine_threshold severity=\"Minor\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Warning\" code=\"VOLUME_USAGE\" threshold=\"60\"",
				"event_redefine_threshold severity=\"Informational\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Informational\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Warning\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Minor\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Major\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Critical\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Critical\" code=\"VOLUME_USAGE\" threshold=\"99\"",
				"event_redefine_threshold severity=\"Minor\" code=\"VOLUME_USAGE\" threshold=\"80\"");

		// A fresh target, so its log holds only the copy's commands. It needs no EVENT_DEF objects
		// of its own, and the source must receive nothing.
		StandInSystem copyTarget = system("thresholds-copy-target");
		run(ops(thresholds(EventThresholdOperationType.COPY, "thresholds-source")), true, source, copyTarget);

		assertCommands(source);
		assertCommands(copyTarget,
				"event_redefine_threshold severity=\"Informational\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Warning\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Minor\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Major\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Critical\" code=\"VOLUME_USAGE\" threshold=\"0\"",
				"event_redefine_threshold severity=\"Critical\" code=\"VOLUME_USAGE\" threshold=\"95\"",
				"event_redefine_threshold severity=\"Major\" code=\"VOLUME_USAGE\" threshold=\"90\"",
				"event_redefine_threshold severity=\"Warning\" code=\"VOLUME_USAGE\" threshold=\"70\"");
	}
}
